package com.norbevia.android.modules.common.presenter.result;

/**
 * A screen that takes the results of its presenters, of type T; its implementers add no call of
 * their own.
 */
public interface PresenterResultListener<T> {
}
