/*
 * Makes a Material snackbar from a message resource; with multiLine, the text's line limit is
 * raised to Integer.MAX_VALUE so a long message wraps in full instead of being cut off.
 */
package com.norbevia.android.presentation.common.widget;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Makes snackbars; a multi-line one shows its whole message.
 */
public final class SnackbarHelper {

    private SnackbarHelper() {
    }

    public static Snackbar make(View view, int messageId, int duration, boolean multiLine) {
        Snackbar snackbar = Snackbar.make(view, messageId, duration);
        if (multiLine) {
            snackbar.setTextMaxLines(Integer.MAX_VALUE);
        }
        return snackbar;
    }
}
