package com.norbevia.android.ui.search.result.page;

/**
 * The tab that the results page starts on, by its position.
 */
public class StartupFragment {

    private int position;

    public void select(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
