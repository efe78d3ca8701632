package com.norbevia.android.presentation.web.presenter.webhandler;

import android.view.View;
import android.webkit.WebView;

import com.norbevia.android.presentation.common.presenter.base.activity.BaseActivity;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabErrorListener;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabLoadListener;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabNavigationListener;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabPageListener;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabProgressListener;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabScrollListener;
import com.norbevia.android.presentation.web.presenter.handler.common.OpinionLabHandler;
import com.norbevia.android.presentation.web.presenter.setup.OpinionLabWebBinder;
import com.norbevia.android.presentation.web.view.OpinionLabWebView;
import com.norbevia.android.ui.common.presenter.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the events of the survey's web view: the loading indicator shows while a page loads, each
 * handler is asked about the page in order, and a page that fails shows the offline state and
 * the network error dialog.
 */
public class OpinionLabWebHandler implements OpinionLabLoadListener, OpinionLabErrorListener,
        OpinionLabNavigationListener, OpinionLabScrollListener, OpinionLabPageListener, OpinionLabProgressListener {

    private final BaseActivity activity;
    private final OpinionLabWebView webView;
    private final List<OpinionLabHandler> handlers = new ArrayList<>();
    /**
     * The address the survey was opened on, as the loader last asked for it.
     */
    private String startUrl;

    /**
     * The activity may be null (a loader view built before it knows its activity): then no dialog
     * shows. Null handlers means none.
     */
    public OpinionLabWebHandler(BaseActivity activity, OpinionLabWebView webView, List<OpinionLabHandler> handlers) {
        this.activity = activity;
        this.webView = webView;
        setHandlers(handlers);
    }

    /**
     * The given list replaces the handlers.
     */
    public void setHandlers(List<OpinionLabHandler> handlers) {
        this.handlers.clear();
        if (handlers != null) {
            this.handlers.addAll(handlers);
        }
    }

    public void setStartUrl(String startUrl) {
        this.startUrl = startUrl;
    }

    @Override
    public boolean onUrlLoading(WebView view, String url) {
        for (OpinionLabHandler handler : handlers) {
            if (handler.onUrlLoading(view, url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url) {
        setLoadingVisible(true);
        for (OpinionLabHandler handler : handlers) {
            handler.onPageStarted(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        setLoadingVisible(false);
        for (OpinionLabHandler handler : handlers) {
            handler.onPageFinished(view, url);
        }
    }

    @Override
    public void onError(WebView view, int errorCode, String description, String failingUrl) {
        OpinionLabWebBinder.showOfflineState(webView);
        if (activity != null && !activity.isFinishing()) {
            new DialogHelper().showNoConnectionDialog(activity);
        }
        for (OpinionLabHandler handler : handlers) {
            handler.onError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * The indicator goes once the page is complete.
     */
    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (progress >= 100) {
            setLoadingVisible(false);
        }
    }

    /**
     * The survey keeps no scroll position.
     */
    @Override
    public void onScrollChanged(WebView view, int scrollX, int scrollY) {
    }

    private void setLoadingVisible(boolean visible) {
        if (webView.getLoadingIndicator() != null) {
            webView.getLoadingIndicator().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
