package com.norbevia.android.presentation.web.presenter.client;

import android.app.Activity;

import com.norbevia.android.presentation.web.presenter.client.interceptor.UrlHandler;
import com.norbevia.android.presentation.web.presenter.navigation.NavigationBuilderImpl;
import com.norbevia.android.presentation.web.presenter.page.controller.PageController;
import com.norbevia.android.presentation.web.view.WebViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation of an inline web page (a tablet panel): the page's events go to its URL handlers,
 * as the embedded browser's go to its page controllers.
 */
public class WebPageController extends NavigationBuilderImpl {

    public WebPageController(Activity activity, WebViewHolder webView, List<PageController> pageControllers) {
        super(webView, activity, pageControllers);
    }

    /**
     * The address the panel was asked to show.
     */
    public void setCurrentUrl(String currentUrl) {
        setDecodedUrl(currentUrl);
    }

    /**
     * The given handlers replace the earlier ones.
     */
    public void setHandlerList(List<UrlHandler> handlerList) {
        setAdditionalPageControllers(handlerList != null ? new ArrayList<>(handlerList) : new ArrayList<>());
    }
}
