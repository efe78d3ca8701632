// Stand-in for the AdX (Ad-X) install tracking SDK's entry point (com.AdX.tag.AdXConnect), which
// can't be had here. The SDK asks AdX's servers for the campaign that brought the install; those
// servers can't be reached, so no referral is ever known (getAdXReferral answers null).
package com.AdX.tag;

import android.content.Context;

public class AdXConnect {

    private AdXConnect() {
    }

    /** The SDK's connection for this application. */
    public static AdXConnect getAdXConnectInstance(Context context) {
        return new AdXConnect();
    }

    /** The install's referral, waiting at most the given seconds: none, AdX can't be reached. */
    public static String getAdXReferral(Context context, int timeoutInSeconds) {
        return null;
    }

    /** Releases the connection. */
    @Override
    public void finalize() {
    }
}
