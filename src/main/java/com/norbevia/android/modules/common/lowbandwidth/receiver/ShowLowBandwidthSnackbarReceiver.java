package com.norbevia.android.modules.common.lowbandwidth.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;

/**
 * Broadcast receiver that listens for low bandwidth network connection and shows the snackbar message
 */
public class ShowLowBandwidthSnackbarReceiver extends BroadcastReceiver {

    /**
     * Holds the activity that shows the snackbar for as long as this receiver exists.
     */
    private final HcomBaseActivity activity;

    public ShowLowBandwidthSnackbarReceiver(HcomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every delivered intent shows the snackbar. The action is not checked.
        activity.showLowBandwidthSnackbar();
    }

}
