package com.norbevia.android.presentation.update.router;

/**
 * Where the update screen's view model sends the user: an address opened only when some app on
 * the device can open it, or opened outright.
 */
public interface UpdateAppRouter {

    void openUrlIfAvailable(String uri);

    void openExternalUrl(String uri);
}
