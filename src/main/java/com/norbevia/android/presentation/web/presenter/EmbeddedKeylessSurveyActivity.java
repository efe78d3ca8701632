/*
 * Embedded browser that adds a KeylessSurveyHandler after the base page controllers; its onCreate
 * and onStop only call the superclass.
 */
package com.norbevia.android.presentation.web.presenter;

import android.os.Bundle;

import com.norbevia.android.presentation.web.presenter.browser.handler.KeylessSurveyHandler;
import com.norbevia.android.presentation.web.presenter.page.controller.PageController;

import java.util.List;

/**
 * Launches the keyless survey inside an embedded browser
 */

public class EmbeddedKeylessSurveyActivity extends EmbeddedBrowserActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Appending after super keeps the base controllers first in the list, with the survey handler
     * last.
     */
    @Override
    protected void initPageControllers(List<PageController> handlers) {
        super.initPageControllers(handlers);
        handlers.add(new KeylessSurveyHandler(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
