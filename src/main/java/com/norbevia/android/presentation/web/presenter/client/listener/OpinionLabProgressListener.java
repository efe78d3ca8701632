package com.norbevia.android.presentation.web.presenter.client.listener;

import com.norbevia.android.presentation.web.presenter.client.NavigationHandler;

/**
 * Told how far the survey's page has loaded, from 0 to 100.
 */
public interface OpinionLabProgressListener extends NavigationHandler.ProgressListener {
}
