package com.norbevia.android.logic.feature;

import android.content.Context;

/**
 * The app's feature switch that the embedded browser's login handler is given. No configuration
 * key or experiment of the tree names the feature, so it answers "off".
 */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    public static boolean isEnabled(Context context) {
        return false;
    }
}
