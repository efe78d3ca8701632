package com.norbevia.android.ui.common.presenter.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.norbevia.android.R;

/**
 * Shows the sign-in error dialog; its button retries the startup.
 */
public class DialogHelper {

    public AlertDialog show(Activity activity, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("We could not sign you in.")
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (activity instanceof com.norbevia.android.ui.common.presenter.base.activity.BaseActivity) {
                        ((com.norbevia.android.ui.common.presenter.base.activity.BaseActivity) activity).onRetryRequested();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Shows a message with an OK button.
     */
    public AlertDialog showDialog(Activity activity, String message) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * The sign-in service could not be reached; the OK button runs the listener (none: it closes).
     */
    public AlertDialog showRemoteServiceErrorDialog(Activity activity, boolean cancelable, DialogInterface.OnClickListener onOk) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("The service cannot be reached right now. Please try again later.")
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, onOk)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * A sign-in that did not succeed.
     */
    public AlertDialog showSignInFailedDialog(Activity activity) {
        return showDialog(activity, activity.getString(R.string.sig_in_p_generic_error));
    }

    /**
     * The device is offline.
     */
    public AlertDialog showNoConnectionDialog(Activity activity) {
        return showDialog(activity, activity.getString(R.string.common_network_error_message));
    }
}
