/*
 * Clears the Google API caches held by the injected cache manager as one start-up step, logging a
 * debug line first.
 */
package com.norbevia.android.presentation.common.app.initializer.command;

import android.content.Context;

import com.norbevia.android.ui.common.google.GoogleApiCacheManager;

import timber.log.Timber;

public final class CleanGoogleCachesInitCommand implements AppInitCommand {

    private final GoogleApiCacheManager cacheManager;

    public CleanGoogleCachesInitCommand(GoogleApiCacheManager googleApiCacheManager) {
        cacheManager = googleApiCacheManager;
    }

    @Override
    public void execute(Context context) {
        Timber.d("Running cleanup on Google API caches");
        cacheManager.clear();
    }
}
