package com.norbevia.android.presentation.web.presenter.client.listener;

import com.norbevia.android.presentation.web.presenter.client.NavigationHandler;

/**
 * Told when the survey's web view starts loading a page.
 */
public interface OpinionLabLoadListener extends NavigationHandler.PageStartedListener {
}
