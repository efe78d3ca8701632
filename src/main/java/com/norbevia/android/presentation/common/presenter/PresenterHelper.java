package com.norbevia.android.presentation.common.presenter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Device actions that the presenters offer: calling a number, copying a text.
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

    /**
     * Copying needs the device's clipboard service.
     */
    public static boolean isCopySupported(Context context) {
        return context.getSystemService(Context.CLIPBOARD_SERVICE) != null;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }
}
