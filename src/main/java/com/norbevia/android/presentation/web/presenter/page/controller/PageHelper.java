package com.norbevia.android.presentation.web.presenter.page.controller;

/**
 * A controller of a screen's first page, which a screen creates as its first helper.
 */
public interface PageHelper extends PageController {
}
