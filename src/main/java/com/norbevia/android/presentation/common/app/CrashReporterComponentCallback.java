/*
 * Sends the system's low-memory and memory-trim events to Timber, whose planted trees decide where
 * they end up.
 */
package com.norbevia.android.presentation.common.app;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import timber.log.Timber;

/**
 * Reports low memory events to the crash reporter.
 */
public class CrashReporterComponentCallback implements ComponentCallbacks2 {

    private static class LowMemoryException extends Exception {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
        // A new exception instance gives Timber.e a throwable to log; its stack trace points here
        // rather than at any real failure.
        Timber.e(new LowMemoryException());
    }

    @Override
    public void onTrimMemory(int level) {
        // A level equal to TRIM_MEMORY_UI_HIDDEN matches neither branch and logs nothing.
        if (level < TRIM_MEMORY_UI_HIDDEN) {
            Timber.i("Foreground memory trim event, level %d", level);
        }
        if (level > TRIM_MEMORY_UI_HIDDEN) {
            Timber.i("Background memory trim event, level %d", level);
        }
    }
}
