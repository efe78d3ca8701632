package com.norbevia.android.logic.file;

import android.content.Context;

import java.io.File;

/**
 * Deletes the files that the app left in a folder of its cache directory.
 */
public final class TemporaryFileCleaner {

    private TemporaryFileCleaner() {
    }

    public static void clean(String folder, Context context) {
        File[] files = new File(context.getCacheDir(), folder).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
