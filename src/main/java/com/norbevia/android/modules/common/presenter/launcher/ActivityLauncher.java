/*
 * Launcher contract: launch() starts work, and registerErrorHandler attaches a handler for the
 * same caller type T.
 */
package com.norbevia.android.modules.common.presenter.launcher;

public interface ActivityLauncher<T> {
    void launch();
    void registerErrorHandler(ActivityLaunchErrorHandler<T> launchErrorHandler);
}
