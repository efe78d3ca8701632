package com.norbevia.android.modules.common.presenter.task;

/**
 * Receives the result of a background task on the main thread.
 */
public interface ResultCallback<T> {

    void onResult(T result);

    /**
     * The task was cancelled; no result follows.
     */
    void onCancelled();
}
