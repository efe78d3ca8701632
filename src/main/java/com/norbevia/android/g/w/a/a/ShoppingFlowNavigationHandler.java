/*
 * Drives the shopping flow's embedded browser through the base navigation handler, which it builds
 * with the browser holder, activity and page controllers. The one override hooks each page start:
 * the view's secure-window state is set from the detector's verdict on the starting address, and
 * only then does the base handler handle the start. The other collaborators are kept for the
 * handler's lifetime.
 */
package com.norbevia.android.g.w.a.a;

import android.app.Activity;
import android.webkit.WebView;

import com.norbevia.android.g.w.a.a.a.ShoppingFlowView;
import com.norbevia.android.kes.KesOnAppTracker;
import com.norbevia.android.presentation.web.presenter.handler.NavigationHandler;
import com.norbevia.android.presentation.web.presenter.handler.NavigationPresenterHelper;
import com.norbevia.android.presentation.web.presenter.page.controller.PageController;
import com.norbevia.android.presentation.web.view.BookingFormBackButtonController;
import com.norbevia.android.presentation.web.view.WebViewHolder;

import java.util.List;

/**
 * The shopping flow's navigation: the embedded browser's, and each page that starts loading gets
 * a secure window when the detector takes it for a checkout page (and loses it otherwise).
 */
public class ShoppingFlowNavigationHandler extends NavigationHandler {

    private final ShoppingFlowView view;
    private final ShoppingFlowPageDetector pageDetector;
    private final NavigationPresenterHelper presenterHelper;
    private final BookingFormBackButtonController backButtonController;
    private final KesOnAppTracker kesOnAppTracker;

    public ShoppingFlowNavigationHandler(WebViewHolder webViewHolder, Activity activity, List<PageController> pageControllers,
                                         ShoppingFlowView view, ShoppingFlowPageDetector pageDetector,
                                         NavigationPresenterHelper presenterHelper,
                                         BookingFormBackButtonController backButtonController, KesOnAppTracker kesOnAppTracker) {
        super(webViewHolder, activity, pageControllers);
        this.view = view;
        this.pageDetector = pageDetector;
        this.presenterHelper = presenterHelper;
        this.backButtonController = backButtonController;
        this.kesOnAppTracker = kesOnAppTracker;
    }

    @Override
    public void onPageStarted(WebView webView, String url) {
        // Setting the flag ahead of the base call means the window's state already matches the new
        // address while the base handler works. Every start both sets and clears it, so leaving
        // for a non-checkout page drops the secure window.
        view.setSecureWindow(pageDetector.isCheckoutPage(url));
        super.onPageStarted(webView, url);
    }
}
