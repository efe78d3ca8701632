package com.norbevia.android.presentation.common.widget.card.footer.model;

/**
 * One action of a card's footer, as its footer XML names it: id, label and icon (0 for none).
 */
public class FooterItem {

    private final int id;
    private final String label;
    private final int iconResId;

    public FooterItem(int id, String label, int iconResId) {
        this.id = id;
        this.label = label;
        this.iconResId = iconResId;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getIconResId() {
        return iconResId;
    }
}
