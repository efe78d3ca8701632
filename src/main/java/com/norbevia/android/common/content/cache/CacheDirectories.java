package com.norbevia.android.common.content.cache;

import android.content.Context;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Named directories under the application's cache directory (e.g. a screen's downloaded
 * pictures). A prepared directory exists and is looked after by {@link CacheMaintenance}.
 */
public final class CacheDirectories {

    private static final Set<File> PREPARED = new LinkedHashSet<File>();

    private CacheDirectories() {
    }

    /** Makes the named directory where it is missing. */
    public static synchronized void prepareDirectory(Context context, String name) {
        File directory = getDirectory(context, name);
        if (!directory.isDirectory()) {
            directory.mkdirs();
        }
        PREPARED.add(directory);
    }

    public static File getDirectory(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }

    static synchronized Set<File> getPreparedDirectories() {
        return new LinkedHashSet<File>(PREPARED);
    }
}
