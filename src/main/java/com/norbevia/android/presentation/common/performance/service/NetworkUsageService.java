package com.norbevia.android.presentation.common.performance.service;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Process;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reports to Firebase Analytics how many bytes the app has received and sent since the device
 * started.
 */
public class NetworkUsageService {

    static final String EVENT = "network_usage";

    private final Context context;

    public NetworkUsageService(Context context) {
        this.context = context;
    }

    /**
     * A device that keeps no traffic statistics reports TrafficStats.UNSUPPORTED (-1).
     */
    public void collectUsage() {
        int uid = Process.myUid();
        long received = TrafficStats.getUidRxBytes(uid);
        long sent = TrafficStats.getUidTxBytes(uid);
        Bundle usage = new Bundle();
        usage.putLong("received_bytes", received);
        usage.putLong("sent_bytes", sent);
        FirebaseAnalytics.getInstance(context).logEvent(EVENT, usage);
    }
}
