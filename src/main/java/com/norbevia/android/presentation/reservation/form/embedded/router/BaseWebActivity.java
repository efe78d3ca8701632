package com.norbevia.android.presentation.reservation.form.embedded.router;

import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserWithToolbarActivity;
import com.norbevia.android.presentation.web.presenter.client.interceptor.UrlHandler;
import com.norbevia.android.presentation.web.presenter.page.controller.PageController;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the find-booking web screens: the embedded browser with a toolbar, where a screen's own
 * URL handlers are asked about each address before the browser's page controllers.
 */
public abstract class BaseWebActivity extends EmbeddedBrowserWithToolbarActivity {

    /**
     * Adds the screen's URL handlers, in the order they are asked; the base adds none.
     */
    protected void addWebViewInterceptors(List<UrlHandler> handlers) {
    }

    @Override
    protected void addPageControllers(List<PageController> outPageController, boolean skipCommonPageControllers) {
        super.addPageControllers(outPageController, skipCommonPageControllers);
        List<UrlHandler> handlers = new ArrayList<>();
        addWebViewInterceptors(handlers);
        outPageController.addAll(0, handlers);
    }
}
