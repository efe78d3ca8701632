package com.norbevia.android.ui.search.result.filter.state.option;

/**
 * The results page's starting tabs, each at its position.
 */
public enum SrpFilterStateOptions {
    ALL(0);

    private final int position;

    SrpFilterStateOptions(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
