package com.norbevia.android.presentation.web.presenter.handler.common;

import com.norbevia.android.presentation.web.presenter.client.interceptor.UrlHandler;

/**
 * A handler of the survey's pages: the survey's web handler asks each one, in order, about the
 * addresses and page events of its web view.
 */
public interface OpinionLabHandler extends UrlHandler {
}
