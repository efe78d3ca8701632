package com.norbevia.android.presentation.web.presenter.page.handler;

import android.app.Activity;

import com.norbevia.android.presentation.web.presenter.page.controller.PageController;

import java.util.List;

/**
 * The credit card browser's controller, added after the page controllers that its base builds.
 */
public class CreditCardUrlHandler implements PageController {

    private final Activity activity;
    private final List<PageController> pageControllers;

    public CreditCardUrlHandler(Activity activity, List<PageController> pageControllers) {
        this.activity = activity;
        this.pageControllers = pageControllers;
    }
}
