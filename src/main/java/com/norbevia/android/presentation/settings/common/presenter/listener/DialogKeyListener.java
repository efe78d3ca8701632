/*
 * Handles the dialog's key events by dismissing the wrapping fragment rather than the raw dialog.
 */
package com.norbevia.android.presentation.settings.common.presenter.listener;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

/**
 * The back key closes the dialog.
 */
public class DialogKeyListener implements DialogInterface.OnKeyListener {

    private final DialogFragment dialogFragment;

    public DialogKeyListener(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the release of the back key acts, so one press dismisses once. Returning true
        // consumes that event; the matching key-down and every other key return false and pass
        // through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialogFragment.dismiss();
            return true;
        }
        return false;
    }
}
