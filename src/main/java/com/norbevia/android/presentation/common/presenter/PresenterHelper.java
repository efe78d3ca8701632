package com.norbevia.android.presentation.common.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Device actions that the presenters offer: calling a number.
 */
public final class PresenterHelper {

    private PresenterHelper() {
    }

    /**
     * Only a device with telephony can place a call.
     */
    public static boolean canMakePhoneCall(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Opens the dialer with the number filled in; the user still places the call.
     */
    public static void makePhoneCall(Activity activity, String phoneNumber) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }
}
