package com.norbevia.android.modules.common.presenter.task;

/**
 * Told on the main thread when a background task has finished, with its result.
 */
public interface TaskCallback<T> {

    void onTaskFinished(T result);
}
