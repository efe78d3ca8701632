/*
 * Builds Material snackbars on a coordinator layout, with or without a custom layout inflated into
 * the bar, and with a slide or fade entry. The layout variant starts from a plain text snackbar,
 * and the animated variants only add an animation mode to what they build.
 */
package com.norbevia.android.presentation.common.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbars of the app: with a custom layout, animated in or not.
 */
public final class SnackbarFactory {

    private SnackbarFactory() {
    }

    public static Snackbar createWithLayout(CoordinatorLayout parent, int layout, String message, int duration) {
        Snackbar snackbar = Snackbar.make(parent, message, duration);
        // The layout is inflated against the parent only for its layout params and is not attached
        // (false); it is added to the snackbar's own view just below.
        View content = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // Only a layout whose root is a TextView gets the message; any other root is added without
        // it, and the text stays only in the snackbar's own message view.
        if (content instanceof TextView) {
            ((TextView) content).setText(message);
        }
        ((Snackbar.SnackbarLayout) snackbar.getView()).addView(content, 0);
        return snackbar;
    }

    public static Snackbar createAnimatedWithLayout(CoordinatorLayout parent, int layout, String message, int duration, boolean animated) {
        Snackbar snackbar = createWithLayout(parent, layout, message, duration);
        // true selects ANIMATION_MODE_SLIDE and false selects ANIMATION_MODE_FADE.
        snackbar.setAnimationMode(animated ? Snackbar.ANIMATION_MODE_SLIDE : Snackbar.ANIMATION_MODE_FADE);
        return snackbar;
    }

    public static Snackbar createAnimated(CoordinatorLayout parent, int message, int duration, boolean animated) {
        Snackbar snackbar = Snackbar.make(parent, message, duration);
        snackbar.setAnimationMode(animated ? Snackbar.ANIMATION_MODE_SLIDE : Snackbar.ANIMATION_MODE_FADE);
        return snackbar;
    }
}
