// Stand-in for the Tune (TMC) attribution SDK's install referrer receiver (com.tune.TuneTracker),
// which can't be had here. The SDK hands the Play Store's install referrer to Tune's servers, which
// can't be reached: this receiver keeps the last referrer it was given and sends nothing.
package com.tune;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TuneTracker extends BroadcastReceiver {

    private static volatile String lastReferrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            lastReferrer = intent.getStringExtra("referrer");
        }
    }

    /** The install referrer last received, or null. */
    public static String getLastReferrer() {
        return lastReferrer;
    }
}
