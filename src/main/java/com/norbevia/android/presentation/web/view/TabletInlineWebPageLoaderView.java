/*
 * A FrameLayout that inflates a panel, wraps it in a WebViewHolder and routes every page event
 * from a navigation handler to one WebPageController. loadUrl skips null or already-displayed
 * URLs, and when offline shows a communication error plus a no-connection dialog; otherwise it
 * loads an embedded, headerless request tagged with country and tracking id. The constructor
 * builds the controller with a null activity, so setActivity must be called before loading to
 * rebuild it with the real one. setHandlerList targets the current controller, so it belongs after
 * setActivity.
 */
package com.norbevia.android.presentation.web.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebBackForwardList;
import android.widget.FrameLayout;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.base.activity.core.BaseActivity;
import com.norbevia.android.ui.common.presenter.dialog.DialogHelper;
import com.norbevia.android.util.UrlProvider;
import com.norbevia.android.logic.api.web.PageLoadOptions;
import com.norbevia.android.logic.api.web.PageRequestBuilder;
import com.norbevia.android.logic.application.CountryMapper;
import com.norbevia.android.logic.network.NetworkStateProvider;
import com.norbevia.android.presentation.web.presenter.client.interceptor.UrlHandler;
import com.norbevia.android.presentation.web.presenter.client.WebPageController;
import com.norbevia.android.presentation.web.presenter.util.WebViewHelper;
import com.norbevia.android.presentation.web.presenter.client.NavigationHandler;
import com.norbevia.android.presentation.web.presenter.client.NavigationHandlerFactory;

import java.util.List;

public class TabletInlineWebPageLoaderView extends FrameLayout {
	private WebViewHolder webView;
	private WebPageController controller;
	private BaseActivity activity;
	private String currentUrl;

	public TabletInlineWebPageLoaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TabletInlineWebPageLoaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// inflateLayout is overridable and called from the constructor, so subclasses can swap the
		// panel; the holder is created only after inflation.
		inflateLayout((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		webView = new WebViewHolder(this);
		WebViewHelper.initWebView(webView);
		configureWebView();
	}

	private void configureWebView() {
		NavigationHandler factory = NavigationHandlerFactory.create();
		// Each call replaces the controller, and all six listener kinds point at the same new
		// instance.
		factory.setPageFinishedListener(controller = new WebPageController(activity, webView, null));
		factory.setUrlLoadingListener(controller);
		factory.setErrorListener(controller);
		factory.setProgressListener(controller);
		factory.setTitleListener(controller);
		factory.setPageStartedListener(controller);
		WebViewHelper.setupWebView(webView, factory, null, true, false);
	}

	private void loadPage() {
		PageLoadOptions options = new PageLoadOptions();
		PageRequestBuilder builder = new PageRequestBuilder();

		options.setTrackingId(new CountryMapper().getUserIdentifier());
		options.setEmbedded(true);
		options.setShowHeader(false);
		options.setCountryCode(new CountryMapper().getCountry());

		WebViewHelper.loadUrl(webView, builder.build(currentUrl, options), null);
	}

	public void stopLoading2() {
		webView.getWebView().stopLoading();
	}

	public boolean canGoBack() {
		// Returns whatever WebViewHelper.handleBack reports for this holder and activity.
		return WebViewHelper.handleBack(webView, activity, null, null);
	}

	protected void inflateLayout(LayoutInflater inflater) {
		inflater.inflate(R.layout.tablet_web_view_panel_layout, this, true);
	}

	public void loadUrl(String originalUrl) {
		// The controller's URL is updated before the duplicate check, so it changes even when the
		// load is skipped; a null URL clears it.
		controller.setCurrentUrl(originalUrl != null ? UrlProvider.decodeUrl(originalUrl) : null);
		WebBackForwardList backForwardList = webView.getWebView().copyBackForwardList();
		// && binds tighter than ||: the load is skipped for null, or when the URL equals
		// currentUrl, history is non-empty and the current history entry has the same URL.
		// Example: if the page redirected elsewhere, the same URL loads again.
		if (originalUrl == null || originalUrl.equals(currentUrl) && backForwardList.getSize() != 0 && originalUrl.equals(backForwardList.getCurrentItem().getUrl())) {
			return;
		}
		if (NetworkStateProvider.getInstance().isConnected(activity)) {
			// currentUrl changes only on the connected path, so a URL that failed offline is not
			// treated as a duplicate later.
			currentUrl = originalUrl;
			webView.getProgressView().setVisibility(VISIBLE);
			loadPage();
		} else {
			WebViewHelper.showCommunicationError(webView);
			new DialogHelper().showNoConnectionDialog(activity);
		}
	}

	public WebViewHolder getView() {
		return webView;
	}

	public void setActivity(BaseActivity activity) {
		this.activity = activity;
		// Rebuilds the handler and controller so that the controller receives this activity
		// instead of null.
		configureWebView();
	}

	public void setHandlerList(List<UrlHandler> handlerList) {
		controller.setHandlerList(handlerList);
	}
}
