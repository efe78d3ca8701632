package com.norbevia.android.presentation.web.presenter.client;

import android.webkit.WebView;

import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabLoadListener;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabNavigationListener;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabPageListener;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabScrollListener;

/**
 * The survey web view's client: hands each event of the page to the listener registered for it.
 * Progress comes in through the chrome client and scrolling through the web view; the page events
 * are the web view client's (NavigationHandler), under the survey's listener names.
 */
public class OpinionLabHandlerRegistry extends NavigationHandler {

    private OpinionLabScrollListener scrollListener;

    public void setLoadListener(OpinionLabLoadListener listener) {
        setPageStartedListener(listener);
    }

    public void setNavigationListener(OpinionLabNavigationListener listener) {
        setUrlLoadingListener(listener);
    }

    public void setScrollListener(OpinionLabScrollListener listener) {
        scrollListener = listener;
    }

    public void setPageListener(OpinionLabPageListener listener) {
        setPageFinishedListener(listener);
    }

    public void onScrollChanged(WebView view, int scrollX, int scrollY) {
        if (scrollListener != null) {
            scrollListener.onScrollChanged(view, scrollX, scrollY);
        }
    }
}
