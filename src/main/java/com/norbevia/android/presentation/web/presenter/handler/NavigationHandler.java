package com.norbevia.android.presentation.web.presenter.handler;

import android.app.Activity;

import com.norbevia.android.presentation.web.presenter.navigation.NavigationBuilderImpl;
import com.norbevia.android.presentation.web.presenter.page.controller.PageController;
import com.norbevia.android.presentation.web.view.WebViewHolder;

import java.util.List;

/**
 * The navigation of an embedded screen with its own flow: the page's events go to the screen's
 * controllers as in every embedded browser.
 */
public class NavigationHandler extends NavigationBuilderImpl {

    public NavigationHandler(WebViewHolder webViewHolder, Activity activity, List<PageController> pageControllers) {
        super(webViewHolder, activity, pageControllers);
    }
}
