/*
 * Callback typed by caller T; an ActivityLauncher accepts one through registerErrorHandler.
 */
package com.norbevia.android.modules.common.presenter.launcher;

public interface ActivityLaunchErrorHandler<T> {
    void handleErrors(T caller);
}
