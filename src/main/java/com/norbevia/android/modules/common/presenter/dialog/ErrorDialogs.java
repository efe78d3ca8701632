package com.norbevia.android.modules.common.presenter.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.norbevia.android.R;

/**
 * The general error alerts of the screens.
 */
public class ErrorDialogs {

    /**
     * Shows an error alert: the given message, or the general one when it is null. With
     * closeScreen set, its OK button closes the screen too.
     */
    public static void showError(final Activity activity, final boolean closeScreen, String message) {
        DialogFactory.showAlertDialog(activity, activity.getString(R.string.res_err_p_error_title),
                message != null ? message : activity.getString(R.string.sig_in_p_generic_error), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (closeScreen) {
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * Shows the general error alert; the screen stays.
     */
    public static void showErrorDialog(Activity activity) {
        showError(activity, false, null);
    }
}
