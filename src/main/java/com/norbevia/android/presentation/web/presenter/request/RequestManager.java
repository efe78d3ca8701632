package com.norbevia.android.presentation.web.presenter.request;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The background requests that a web screen has started, so that it can cancel those still
 * pending: a cancelled request hands no answer to its listener.
 */
public class RequestManager {

    private final List<AsyncTask<?, ?, ?>> requests = new ArrayList<>();

    public void add(AsyncTask<?, ?, ?> request) {
        requests.add(request);
    }

    /**
     * Cancels every request that has not finished yet; finished ones are left as they are.
     */
    public void cancelAll() {
        for (AsyncTask<?, ?, ?> request : requests) {
            if (request.getStatus() != AsyncTask.Status.FINISHED) {
                request.cancel(true);
            }
        }
        requests.clear();
    }
}
