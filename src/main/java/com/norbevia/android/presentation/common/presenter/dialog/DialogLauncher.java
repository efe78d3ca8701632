package com.norbevia.android.presentation.common.presenter.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.norbevia.android.R;

/**
 * Shows the app's dialogs over a screen: show(Activity) the error dialog, which tells that the
 * request failed and closes on OK; showNoConnectionDialog the notice that the device is offline;
 * show(Activity, DialogModel) a dialog of the model's title, message and button.
 */
public class DialogLauncher {

    public void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.dialog_launcher_error_a26)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void showNoConnectionDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.common_alert_title)
                .setMessage(R.string.dialog_launcher_no_connection_a27)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void show(Activity activity, DialogModel model) {
        new AlertDialog.Builder(activity)
                .setTitle(model.getTitle())
                .setMessage(model.getMessage())
                .setPositiveButton(model.getButtonText(), model.getPositiveListener())
                .show();
    }
}
