/*
 * Gson-mapped bean for a tag's name and numeric type; both start non-null, as an empty name and
 * type zero, until set or deserialized.
 */
package app.music;

import com.google.gson.annotations.SerializedName;

public final class CategoryTag {

    @SerializedName("name")
    private String name = "";

    @SerializedName("type")
    private Integer type = 0;

    public final String getName() {
        return this.name;
    }

    public final Integer getType() {
        return this.type;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * The field is a boxed Integer, so passing null here makes getType return null.
     */
    public final void setType(Integer type) {
        this.type = type;
    }

}
