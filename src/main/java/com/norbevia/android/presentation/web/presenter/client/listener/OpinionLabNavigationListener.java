package com.norbevia.android.presentation.web.presenter.client.listener;

import com.norbevia.android.presentation.web.presenter.client.NavigationHandler;

/**
 * Asked before the survey's web view loads an address.
 */
public interface OpinionLabNavigationListener extends NavigationHandler.UrlLoadingListener {
}
