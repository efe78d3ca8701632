package com.norbevia.android.ui.common.base.listener;

/**
 * Receives the result of a background request.
 */
public interface ResultListener<T> {

    void onResult(T result);
}
