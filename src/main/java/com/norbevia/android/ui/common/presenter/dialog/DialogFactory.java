package com.norbevia.android.ui.common.presenter.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.norbevia.android.R;

/**
 * Shows the screens' alert dialogs: one made of DialogParams, and the generic error dialogs (the
 * server could not answer).
 */
public class DialogFactory {

    /**
     * A dialog of the params' title and message with an OK button; modal is true when only that
     * button closes it (back and outside touches do not).
     */
    public AlertDialog showDialog(Activity activity, DialogParams params, boolean modal) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(params.getTitle())
                .setMessage(params.getMessage())
                .setCancelable(!modal)
                .setPositiveButton(R.string.BTN_COMMON_OK, params.getPositiveButtonListener())
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * The generic error dialog whose OK button runs the listener; modal as above.
     */
    public AlertDialog showConfirmErrorDialog(Activity activity, boolean modal, DialogInterface.OnClickListener onOk) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.common_network_error_title)
                .setMessage(R.string.common_network_error_message)
                .setCancelable(!modal)
                .setPositiveButton(R.string.BTN_COMMON_OK, onOk)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * The generic error dialog; OK closes it.
     */
    public AlertDialog showErrorDialog(Activity activity) {
        return showConfirmErrorDialog(activity, false, null);
    }
}
