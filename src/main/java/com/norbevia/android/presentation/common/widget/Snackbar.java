package com.norbevia.android.presentation.common.widget;

import android.view.View;

/**
 * The app's snackbars: Material's, with the message over the view's screen. Screens say whether
 * they show the navigation bar; no screen of this build has one below its content, so the
 * snackbar takes its usual place either way.
 */
public final class Snackbar {

    private Snackbar() {
    }

    public static com.google.android.material.snackbar.Snackbar make(View view, int message, int duration, boolean showNavigation) {
        return com.google.android.material.snackbar.Snackbar.make(view, message, duration);
    }
}
