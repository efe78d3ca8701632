/*
 * Dialog button listener that dismisses the dialog on any button and, when set at construction,
 * also finishes an activity.
 */
package com.norbevia.android.modules.common.presenter.listener;

import android.app.Activity;
import android.content.DialogInterface;

public class SimpleAlertDialogListener implements DialogInterface.OnClickListener {

    private final Activity activity;
    private final boolean closeActivity;

    /**
     * No activity and closeActivity false, so a click only dismisses the dialog.
     */
    public SimpleAlertDialogListener() {
        this(null, false);
    }

    public SimpleAlertDialogListener(Activity activity, boolean closeActivity) {
        this.activity = activity;
        this.closeActivity = closeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The activity is only used when closeActivity is true, so a null activity is never
        // touched with false.
        if (closeActivity) {
            activity.finish();
        }
    }

}
