/*
 * Walks three app directories recursively, sums the lengths of the files in them, and logs one
 * analytics event with the three totals under fixed keys. sizeOf is the shared recursive walk.
 */
package com.norbevia.android.presentation.common.performance.service;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

/**
 * Reports to Firebase Analytics how much storage the app's files, cache and databases take.
 */
public class StorageUsageService {

    static final String EVENT = "storage_usage";

    private final Context context;

    public StorageUsageService(Context context) {
        this.context = context;
    }

    public void collectUsage() {
        Bundle usage = new Bundle();
        usage.putLong("files_bytes", sizeOf(context.getFilesDir()));
        usage.putLong("cache_bytes", sizeOf(context.getCacheDir()));
        // getDatabasePath resolves a name inside the databases directory whether or not such a
        // database exists, so its parent is that directory.
        usage.putLong("database_bytes", sizeOf(context.getDatabasePath("x").getParentFile()));
        FirebaseAnalytics.getInstance(context).logEvent(EVENT, usage);
    }

    private static long sizeOf(File file) {
        // A path that is missing counts as zero, for example an app that has never created a
        // database.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error or an unreadable directory; such a directory then
        // adds nothing to the total.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
