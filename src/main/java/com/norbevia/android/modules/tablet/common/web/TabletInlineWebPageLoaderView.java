/*
 * Tablet view that embeds a web page and loads it only after an asynchronous point-of-sale lookup.
 * loadUrl filters repeat requests, shows the loading indicator and starts a WebPosCallback;
 * onPosResult then builds the request from the stored currentUrl with visitor id, client id and
 * tablet options, or clears it and shows an error. initView inflates the layout through the
 * overridable inflateLayout, wraps it in a FullscreenChromeClient and builds a WebPresenter wired
 * to a new WebLoader. setActivity rebuilds that presenter and loader so they receive the activity,
 * so it has to come before setHandlerList.
 */
package com.norbevia.android.modules.tablet.common.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.widget.FrameLayout;

import com.norbevia.android.R;
import com.norbevia.android.tracking.AnalyticsTracker;
import com.norbevia.android.tracking.ClientIdProvider;
import com.norbevia.android.config.ConfigKey;
import com.norbevia.android.config.ConfigManager;
import com.norbevia.android.util.UrlHelper;
import com.norbevia.android.modules.common.app.HotelsAndroidApplication;
import com.norbevia.android.modules.common.model.locale.POS;
import com.norbevia.android.modules.common.service.ConnectivityChecker;
import com.norbevia.android.modules.common.service.LocaleManager;
import com.norbevia.android.modules.common.presenter.task.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.task.AsyncTaskRunner;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.dialog.DialogPresenter;
import com.norbevia.android.modules.locale.model.POSResult;
import com.norbevia.android.modules.web.view.FullscreenChromeClient;
import com.norbevia.android.modules.web.WebRequestOptions;
import com.norbevia.android.modules.web.WebUrlBuilder;
import com.norbevia.android.modules.web.presenter.helper.WebPresenterHelper;
import com.norbevia.android.modules.web.presenter.callback.WebPosCallback;
import com.norbevia.android.modules.web.presenter.core.WebPresenter;
import com.norbevia.android.modules.web.presenter.handler.url.UrlHandler;
import com.norbevia.android.modules.web.presenter.loader.WebLoader;
import com.norbevia.android.modules.web.presenter.loader.WebLoaderCallbacks;
import com.norbevia.android.modules.web.presenter.loader.WebLoaderFactory;

import java.util.List;

public class TabletInlineWebPageLoaderView extends FrameLayout implements AsyncTaskObserver<POSResult> {

	/**
	 * Null during construction; set by setActivity and passed to the presenter, the dialogs and
	 * the POS callback.
	 */
	private HcomBaseActivity activity;
	private FullscreenChromeClient webView;
	/**
	 * Target of the pending or last load; onPosResult builds the request from it, and a failed POS
	 * lookup sets it to null so an identical loadUrl call is not skipped.
	 */
	private String currentUrl;
	private WebPresenter presenter;

	public TabletInlineWebPageLoaderView(Context context) {
		super(context);
		initView();
	}

	public TabletInlineWebPageLoaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public TabletInlineWebPageLoaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Replaces the presenter built during construction, when activity was still null; handlers set
	 * through setHandlerList before this call stay on the discarded presenter.
	 */
	public void setActivity(HcomBaseActivity activity) {
		this.activity = activity;
		initPresenter();
	}

    public FullscreenChromeClient getView() {
        return webView;
    }

	public void setHandlerList(final List<UrlHandler> urlHandlerList) {
		presenter.setUrlHandlers(urlHandlerList);
	}
	
	/**
	 * Receives the result of the POS lookup started in loadUrl; a null or failed result hides the
	 * indicator and shows an error dialog instead of loading.
	 */
	@Override
	public void onPosResult(POSResult result) {
		if (result != null && !result.hasErrors()) {
			WebRequestOptions options = new WebRequestOptions();
			WebUrlBuilder urlBuilder = new WebUrlBuilder();
			options.setVisitorId(AnalyticsTracker.getInstance().getVisitorId());
			// The client id is looked up with the application instance rather than this view's
			// context.
			options.setClientId(ClientIdProvider.getInstance().getClientId(HotelsAndroidApplication.getInstance()));
			options.setTabletLayout(true);
			options.setExternal(false);
            WebPresenterHelper.loadUrl(webView, urlBuilder.buildUrl(currentUrl, options), null);
		} else {
			currentUrl = null;
            WebPresenterHelper.hideLoading(webView);
            WebPresenterHelper.showErrorDialog(activity);
		}
	}

	@Override
	public void onLoadFinished() {
	}

	/**
	 * 
	 * @param urlToLoad
	 *            to load
	 */
	public void loadUrl(String urlToLoad) {
        presenter.setRequestedUrl(UrlHelper.normalizeUrl(urlToLoad));
        WebBackForwardList l = webView.getWebView().copyBackForwardList();
        // A repeat call is skipped only when urlToLoad equals currentUrl, the history is non-empty
        // and its current entry has the same URL; after the user moves from "a" to "b" inside the
        // page, loadUrl("a") loads "a" again. A null URL loads nothing.
        if (urlToLoad != null
                && (!urlToLoad.equals(currentUrl) || l.getSize() == 0 || !urlToLoad.equals(l.getCurrentItem().getUrl()))) {

            // Offline: the indicator is hidden, the network dialog is shown, and currentUrl keeps
            // its old value.
            if (!ConnectivityChecker.getInstance().isOnline(getContext())) {
                WebPresenterHelper.hideLoading(webView);
                new DialogPresenter().showNetworkErrorDialog(activity);
            } else {
                this.currentUrl = urlToLoad;
                webView.getLoadingView().setVisibility(View.VISIBLE);
                // Loading continues in onPosResult once the lookup for the current POS finishes.
                AsyncTaskRunner.execute(new WebPosCallback(activity,
                        this, false), new POS[]{LocaleManager.getInstance().getCurrentPos(getContext())});

            }
        }
	}

    /**
     * Returns whatever WebPresenterHelper.handleBack reports for this web view and activity.
     */
    public boolean canGoBack() {
        return WebPresenterHelper.handleBack(webView, activity, null, null);
    }

	public void stopLoading() {
		webView.getWebView().stopLoading();
	}

    /**
     * Called from the constructors before any subclass field is initialised, so overrides such as
     * the app-info view must use only the inflater.
     */
    protected void inflateLayout(LayoutInflater li) {
        li.inflate(R.layout.tablet_inline_web_page_loader, this, true);
    }

	private void initView() {
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflateLayout(li);
        // Created after inflateLayout so that it wraps the children just inflated into this view.
        webView = new FullscreenChromeClient(this); // inflated at init
        WebPresenterHelper.initWebSettings(webView);
        initPresenter();
	}

    private void initPresenter() {
        // parseBoolean is true only for the text true in any letter case, so a missing or other
        // HANDLE_UNTRUSTED_CERTIFICATES value passes true to the factory.
        WebLoader loader = WebLoaderFactory.create(!Boolean.parseBoolean(ConfigManager.getValue(ConfigKey.HANDLE_UNTRUSTED_CERTIFICATES)));
        // Each call creates a fresh presenter and loader, leaving behind any URL handlers set on
        // the previous presenter.
        presenter = new WebPresenter(activity, webView, null);
        loader.setLoadStartListener((WebLoaderCallbacks.LoadStartListener) presenter);
        loader.setLoadFinishListener((WebLoaderCallbacks.LoadFinishListener) presenter);
        loader.setErrorListener((WebLoaderCallbacks.ErrorListener) presenter);
        loader.setProgressListener((WebLoaderCallbacks.ProgressListener) presenter);
        loader.setResourceListener((WebLoaderCallbacks.ResourceListener) presenter);
        loader.setReceivedTitleListener((WebLoaderCallbacks.ReceivedTitleListener) presenter);
        // The same presenter serves as every loader listener, so all load events for this web view
        // reach the presenter built in this call.
        WebPresenterHelper.setUpWebView(webView, loader, null, true);
    }

}
