/*
 * Receives the activity result that the gallery returns to the property page through the activity
 * result dispatcher's callback; it is built with a gallery result handler and a search result
 * tracker, which it keeps in its two final fields.
 */
package com.norbevia.android.ui.pdp.card.hero.result;

import android.content.Intent;

import com.norbevia.android.logic.omniture.reporter.SearchResultTracker;
import com.norbevia.android.ui.common.base.activity.result.ActivityResultDispatcher;
import com.norbevia.android.ui.pdp.card.hero.state.GalleryResultHandler;

/**
 * The gallery's answer to the property page.
 */
public class GalleryResultCallback implements ActivityResultDispatcher.Callback {

    private final GalleryResultHandler resultHandler;
    private final SearchResultTracker tracker;

    public GalleryResultCallback(GalleryResultHandler resultHandler, SearchResultTracker tracker) {
        this.resultHandler = resultHandler;
        this.tracker = tracker;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
    }
}
