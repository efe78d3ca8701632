/*
 * Injects the receiver's fields once, on its first broadcast, through the component reached from
 * that broadcast's context; later broadcasts skip injection.
 */
package com.eg.zenlatro.appgrowth.share.banner.sheet.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base of {@link TrackSelectionBroadcastReceiver}: injects the receiver from the
 * application's component on its first broadcast.
 */
public abstract class Hilt_TrackSelectionBroadcastReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;

    private final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }

    protected void inject(Context context) {
        // The volatile flag lets later calls skip the lock, and the second check inside it stops
        // two racing first broadcasts from both injecting.
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((TrackSelectionBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .injectTrackSelectionBroadcastReceiver(UnsafeCasts.<TrackSelectionBroadcastReceiver>unsafeCast(this));
                    // Set only after injection returns, so a throw leaves it false and the next
                    // broadcast tries again.
                    injected = true;
                }
            }
        }
    }
}
