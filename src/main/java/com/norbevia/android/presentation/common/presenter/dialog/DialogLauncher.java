package com.norbevia.android.presentation.common.presenter.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.norbevia.android.R;

/**
 * Shows the app's dialogs over a screen: show(Activity) the error dialog, which tells that the
 * request failed and closes on OK.
 */
public class DialogLauncher {

    public void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.dialog_launcher_error_a26)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
