package com.norbevia.android.ui.common.base.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.norbevia.android.R;
import com.norbevia.android.core.base.router.auth.SignInLauncher;

/**
 * Shows the page's dialogs: a built one, the error and the no-results message, and a message.
 */
public class DialogHelper {

    public void showDialog(Activity activity, ConfirmDialogBuilder builder) {
        builder.build(activity).show();
    }

    public void showErrorDialog(Activity activity, boolean cancelable) {
        new AlertDialog.Builder(activity).setMessage(R.string.pdp_error).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public void showNoResultsDialog(Activity activity) {
        new AlertDialog.Builder(activity).setMessage(R.string.pdp_no_results)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * The message with an OK button that runs the listener.
     */
    public void showMessageDialog(Activity activity, String message, boolean cancelable, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(activity).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, onOk).show();
    }

    /**
     * Opens the sign-in screen of this app; with restart, a sign-in screen already open starts over.
     */
    public void openLogin(Activity activity, boolean restart) {
        SignInLauncher launcher = new SignInLauncher(activity);
        launcher.addDefaults();
        launcher.setRestart(restart);
        launcher.launch();
    }
}
