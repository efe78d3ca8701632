package com.norbevia.android.presentation.web.presenter.client.listener;

import com.norbevia.android.presentation.web.presenter.client.NavigationHandler;

/**
 * Told when a page of the survey has finished loading.
 */
public interface OpinionLabPageListener extends NavigationHandler.PageFinishedListener {
}
