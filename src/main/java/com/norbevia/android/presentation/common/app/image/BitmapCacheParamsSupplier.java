package com.norbevia.android.presentation.common.app.image;

import android.app.ActivityManager;

import com.facebook.imagepipeline.cache.DefaultBitmapMemoryCacheParamsSupplier;

/**
 * The sizes of the decoded-image memory cache, from the memory class of the device.
 */
public class BitmapCacheParamsSupplier extends DefaultBitmapMemoryCacheParamsSupplier {

    public BitmapCacheParamsSupplier(ActivityManager activityManager) {
        super(activityManager);
    }
}
