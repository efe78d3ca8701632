/*
 * Shows a one-button alert with the waiting-requests message over the given activity.
 */
package com.norbevia.android.data.pas.request.store;

import android.app.Activity;
import android.app.AlertDialog;

import com.norbevia.android.R;

/**
 * Tells the user that PAS requests are waiting to be sent.
 */
public final class PasRequestPrompt {

    private PasRequestPrompt() {
    }

    public static void show(Activity activity) {
        // A finishing activity gets no dialog, since its window is going away.
        if (activity.isFinishing()) {
            return;
        }
        // The OK button has no listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.pas_request_prompt_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
