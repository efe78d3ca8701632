package com.norbevia.android.ui.common.google;

import android.content.Context;

import java.io.File;

/**
 * Clears the cache files that Google API clients keep in the app's cache directory.
 */
public class GoogleApiCacheManager {

    private final Context context;

    public GoogleApiCacheManager(Context context) {
        this.context = context;
    }

    public void clear() {
        File[] files = context.getCacheDir().listFiles((dir, name) -> name.startsWith("google") || name.startsWith("com.google"));
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
