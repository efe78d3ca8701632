/*
 * Ties two broadcast receivers to lifecycle callbacks. A0 and q0 register and unregister the
 * low-bandwidth receiver directly on the activity, while f0 and j0 pass the login-error receiver
 * to the injected localBroadcastManager, with and without a filter. Each pair must run in matching
 * order, because unregistering a receiver the activity never registered throws
 * IllegalArgumentException.
 */
package com.norbevia.android.presentation.common.presenter.base.receiver;

import android.content.IntentFilter;

import androidx.lifecycle.c_2;
import androidx.lifecycle.o;

import com.norbevia.android.presentation.common.network.receiver.LowBandwidthReceiver;
import com.norbevia.android.presentation.common.presenter.base.activity.BaseActivity;

public final class BroadcastReceiverController implements c_2 {

    private final BaseActivity activity;
    private final c.g.a.a localBroadcastManager;
    private final LoginErrorReceiver loginErrorReceiver;
    private final LowBandwidthReceiver lowBandwidthReceiver;

    public BroadcastReceiverController(final BaseActivity activity,
                                       final c.g.a.a localBroadcastManager,
                                       final LoginErrorReceiver loginErrorReceiver,
                                       final LowBandwidthReceiver lowBandwidthReceiver) {

        this.activity = activity;
        this.localBroadcastManager = localBroadcastManager;
        this.loginErrorReceiver = loginErrorReceiver;
        this.lowBandwidthReceiver = lowBandwidthReceiver;
    }

    @Override
    public void A0(final o owner) {
        // The intent filter matches only this one action string, so this registration delivers no
        // other broadcasts to the receiver.
        activity.registerReceiver(lowBandwidthReceiver, new IntentFilter("com.norbevia.android.SHOW_LOW_BANDWIDTH_NOTIFICATION"));

    }

    @Override
    public void f0(final o owner) {
        localBroadcastManager.c(loginErrorReceiver, new IntentFilter("showLoginErrorDialogAction"));

    }

    @Override
    public void j0(final o owner) {
        localBroadcastManager.e(loginErrorReceiver);

    }

    @Override
    public void q0(final o owner) {
        activity.unregisterReceiver(lowBandwidthReceiver);

    }
}
