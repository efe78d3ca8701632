package com.norbevia.android.presentation.web.presenter.client.interceptor;

import com.norbevia.android.presentation.web.presenter.page.controller.PageController;

/**
 * A web screen's own handler of the addresses its web view is about to load; a screen's handlers
 * are asked before the embedded browser's page controllers.
 */
public interface UrlHandler extends PageController {
}
