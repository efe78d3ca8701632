package com.norbevia.android.presentation.web.presenter.handler;

import android.app.Activity;

import com.norbevia.android.logic.speedtracking.SpeedTrackingReporter;
import com.norbevia.android.presentation.web.presenter.page.controller.PageController;
import com.norbevia.android.presentation.web.view.WebViewHandler;
import com.norbevia.android.presentation.web.view.WebViewHolder;

import java.util.List;

/**
 * The booking screen's navigation: the page's events go to its controllers; it is given the speed
 * tracker, the booking result handler and the web view handler.
 */
public class BookingNavigationHandler extends NavigationHandler {

    private final SpeedTrackingReporter eventTracker;
    private final BookingResultHandler resultHandler;
    private final WebViewHandler webViewHandler;

    public BookingNavigationHandler(WebViewHolder webViewHolder, Activity activity, List<PageController> pageControllers,
                                    SpeedTrackingReporter eventTracker, BookingResultHandler resultHandler,
                                    WebViewHandler webViewHandler) {
        super(webViewHolder, activity, pageControllers);
        this.eventTracker = eventTracker;
        this.resultHandler = resultHandler;
        this.webViewHandler = webViewHandler;
    }
}
