package com.norbevia.android.modules.init.adx;

import android.content.Context;

import com.norbevia.android.modules.init.util.AdXReportUtil;

/**
 * Starts the AdX referral processing (AdXReportUtil.processAdXReferrall) on its own thread, so
 * that a receiver can hand it on and return.
 */
public final class AdXLauncher {

    private AdXLauncher() {
    }

    public static void launch(final Context context, final int timeoutInSeconds, final int retryNum) {
        final Context applicationContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                AdXReportUtil.processAdXReferrall(applicationContext, timeoutInSeconds, retryNum);
            }
        }, "AdXLauncher").start();
    }
}
