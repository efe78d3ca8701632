package com.norbevia.android.presentation.web.presenter.page.controller;

/**
 * One of the handlers that an embedded browser screen builds for its page and hands to its
 * navigation builder.
 */
public interface PageController {
}
