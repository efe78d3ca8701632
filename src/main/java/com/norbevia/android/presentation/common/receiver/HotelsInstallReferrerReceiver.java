/*
 * Broadcast receiver that passes every intent it gets, with its context, to a newly created Tune
 * tracker, which does all the handling.
 */
package com.norbevia.android.presentation.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tune.TuneTracker;

public class HotelsInstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new TuneTracker().onReceive(context, intent);
    }
}
