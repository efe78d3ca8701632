/*
 * Dialog button listener: the positive button opens the system wireless settings screen, and any
 * other button cancels the dialog.
 */
package com.norbevia.android.modules.common.presenter.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public class NetworkAlertDialogListener implements DialogInterface.OnClickListener {
    private Context context;

    public NetworkAlertDialogListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
            Intent myIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            // Android requires NEW_TASK when an activity is started from a Context that is not an
            // Activity, such as an application context.
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(myIntent);
            break;
        // Negative, neutral and any other which value all land here.
        default:
            dialog.cancel();
            break;
        }
    }

}
