package com.norbevia.android.ui.homepage.window;

import android.view.Window;
import android.view.WindowManager;

/**
 * The home screen's window: how the soft keyboard resizes it while a search form is shown.
 */
public class WindowHelper {

    private final Window window;

    public WindowHelper(Window window) {
        this.window = window;
    }

    public void adjustForKeyboard(boolean resize) {
        window.setSoftInputMode(resize ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public Window getWindow() {
        return window;
    }
}
