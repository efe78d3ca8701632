package com.norbevia.android.modules.common.presenter.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.norbevia.android.R;

/**
 * Shows the screens' common dialogs.
 */
public class DialogPresenter {

    /**
     * The default error dialog: something went wrong; OK closes it.
     */
    public void show(Activity activity) {
        DialogFactory.showAlertDialog(activity, null, activity.getString(R.string.dialog_default_error_message));
    }

    /**
     * An alert as the config gives it; its button closes it.
     */
    public void showAlertDialog(Activity activity, AlertDialogConfig config) {
        new AlertDialog.Builder(activity)
                .setTitle(config.getTitle())
                .setMessage(config.getMessage())
                .setPositiveButton(config.getPositiveButtonText(), null)
                .show();
    }

    /**
     * The service could not be reached: try again later; OK closes it.
     */
    public void showServiceUnavailableDialog(Activity activity) {
        DialogFactory.showAlertDialog(activity, activity.getString(R.string.common_alert_title),
                activity.getString(R.string.dialog_service_unavailable_message));
    }
}
