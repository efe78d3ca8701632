package com.norbevia.android.presentation.web.presenter.browser.handler;

import android.app.Activity;

import com.norbevia.android.presentation.web.presenter.page.controller.PageController;

/**
 * The keyless survey screen's controller, added after the page controllers that its base builds.
 */
public class KeylessSurveyHandler implements PageController {

    private final Activity activity;

    public KeylessSurveyHandler(Activity activity) {
        this.activity = activity;
    }
}
