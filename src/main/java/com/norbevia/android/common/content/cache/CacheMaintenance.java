/*
 * run walks the directories that CacheDirectories has prepared and deletes plain files last
 * modified before a cutoff seven days back; subdirectories are left alone.
 */
package com.norbevia.android.common.content.cache;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the prepared cache directories small: files older than a week are deleted.
 */
public final class CacheMaintenance {

    static final long MAX_AGE_MILLIS = TimeUnit.DAYS.toMillis(7);

    private CacheMaintenance() {
    }

    public static void run() {
        long oldest = System.currentTimeMillis() - MAX_AGE_MILLIS;
        for (File directory : CacheDirectories.getPreparedDirectories()) {
            // listFiles gives null when the directory is gone or unreadable, so that directory is
            // skipped.
            File[] files = directory.listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                if (file.isFile() && file.lastModified() < oldest) {
                    file.delete();
                }
            }
        }
    }
}
