package com.norbevia.android.presentation.web.presenter.client.listener;

import com.norbevia.android.presentation.web.presenter.client.NavigationHandler;

/**
 * Told when a page of the survey could not be loaded.
 */
public interface OpinionLabErrorListener extends NavigationHandler.ErrorListener {
}
