/*
 * Read-only Gson bean describing a singer through a key, name, description, image and music count;
 * values come only from deserialization because no setters exist.
 */
package app.music;

import com.google.gson.annotations.SerializedName;

import com.daltatra.library.base.BaseBean;

public final class SingerInfo extends BaseBean {
    @SerializedName("key")
    private String key;
    @SerializedName("singerName")
    private String  singerName;
    @SerializedName("singerDesc")
    private String singerDesc;
    /**
     * Primitive, so it reads 0 when the key is missing, while the string fields are then null.
     */
    @SerializedName("singerMusicNum")
    private int singerMusicNum;
    @SerializedName("singerImage")
    private String singerImage;

    public final String getKey() {
        return this.key;
    }

    public final String getSingerDesc() {
        return this.singerDesc;
    }

    public final String getSingerImage() {
        return this.singerImage;
    }

    public final int getSingerMusicNum() {
        return this.singerMusicNum;
    }

    public final String getSingerName() {
        return this.singerName;
    }

}
