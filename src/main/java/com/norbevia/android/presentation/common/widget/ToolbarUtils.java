package com.norbevia.android.presentation.common.widget;

import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar helpers.
 */
public final class ToolbarUtils {

    private ToolbarUtils() {
    }

    /**
     * Sets the title of the screen's toolbar; a screen without a toolbar keeps its title.
     */
    public static void setTitle(Toolbar toolbar, int titleRes) {
        if (toolbar != null) {
            toolbar.setTitle(titleRes);
        }
    }

    /**
     * The toolbar's background in the colour; 0, a colour the theme does not set, leaves it.
     */
    public static void applyColor(Toolbar toolbar, int color) {
        if (toolbar != null && color != 0) {
            toolbar.setBackgroundColor(color);
        }
    }
}
