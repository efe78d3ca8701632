package com.norbevia.android.presentation.common.widget.tabs;

/**
 * A tab that shows a title (a string resource).
 */
public class TitleTabItem implements TabItem {

    private final int title;

    public TitleTabItem(int title) {
        this.title = title;
    }

    @Override
    public int getTitle() {
        return title;
    }
}
