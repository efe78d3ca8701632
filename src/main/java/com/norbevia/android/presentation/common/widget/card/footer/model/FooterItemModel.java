package com.norbevia.android.presentation.common.widget.card.footer.model;

/**
 * An entry of a footer adapter: a text (type 0) or an icon (type 1), with the id of its action.
 */
public class FooterItemModel {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_ICON = 1;

    private int type;
    private String label;
    private int iconResId;
    private int id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
