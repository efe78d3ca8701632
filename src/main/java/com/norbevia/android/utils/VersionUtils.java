package com.norbevia.android.utils;

import android.os.Build;

/**
 * Which Android version the device runs.
 */
public final class VersionUtils {

    private VersionUtils() {
    }

    /**
     * Lollipop (API 21) or later: activity transitions are there.
     */
    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
