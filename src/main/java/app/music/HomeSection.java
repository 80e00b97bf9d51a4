/*
 * Pairs a HomeItemType with an untyped list of items, so readers must cast the elements of value
 * to whatever listType implies.
 */
package app.music;

import com.daltatra.library.base.BaseBean;

import java.util.List;

public final class HomeSection extends BaseBean {
    private HomeItemType listType;
    /**
     * Both fields stay null until their setters are called.
     */
    private List<? extends Object> value;

    public final HomeItemType getListType() {
        return this.listType;
    }

    public final List<? extends Object> getValue() {
        return this.value;
    }

    public final void setListType(HomeItemType listType) {
        this.listType = listType;
    }

    public final void setValue(List<? extends Object> value) {
        this.value = value;
    }
}
