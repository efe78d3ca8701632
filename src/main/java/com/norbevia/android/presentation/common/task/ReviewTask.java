package com.norbevia.android.presentation.common.task;

import android.content.Context;
import android.os.AsyncTask;

/**
 * The background step that the guest reviews pager starts each time its TripAdvisor tab is
 * selected, on the application's context (so it keeps no screen alive). The tab loads its reviews
 * itself, from the reviews service, and the tree holds no other TripAdvisor source to prepare for
 * it, so the step has nothing more to do.
 */
public class ReviewTask extends AsyncTask<Void, Void, Void> {

    private final Context context;

    public ReviewTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }
}
