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
}
