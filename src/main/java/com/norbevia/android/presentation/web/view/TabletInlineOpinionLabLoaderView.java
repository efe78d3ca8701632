package com.norbevia.android.presentation.web.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebBackForwardList;
import android.widget.FrameLayout;

import com.norbevia.android.R;
import com.norbevia.android.logic.network.NetworkStateProvider;
import com.norbevia.android.presentation.web.presenter.client.OpinionLabHandlerRegistry;
import com.norbevia.android.presentation.web.presenter.client.OpinionLabHandlerRegistryFactory;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabErrorListener;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabLoadListener;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabNavigationListener;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabPageListener;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabProgressListener;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabScrollListener;
import com.norbevia.android.presentation.web.presenter.handler.common.OpinionLabHandler;
import com.norbevia.android.presentation.web.presenter.setup.OpinionLabWebBinder;
import com.norbevia.android.presentation.web.presenter.webhandler.OpinionLabWebHandler;

import com.norbevia.android.logic.site.SiteConfiguration;
import com.norbevia.android.logic.web.request.WebRequestParams;
import com.norbevia.android.logic.web.request.WebRequestUrlBuilder;
import com.norbevia.android.presentation.common.presenter.base.activity.BaseActivity;
import com.norbevia.android.ui.common.presenter.dialog.DialogHelper;
import com.norbevia.android.util.UrlProvider;

import java.util.List;

/**
 * Frame that inflates its own layout and owns an OpinionLabWebView. It loads URLs with the site
 * code and embedded flags added, and skips reloading the page already shown.
 */
public class TabletInlineOpinionLabLoaderView extends FrameLayout {

	private OpinionLabWebView webView;
	private String currentUrl;
	private BaseActivity activity;
	private OpinionLabWebHandler handler;

	public TabletInlineOpinionLabLoaderView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		// All three constructors run the same setup, so XML inflation and code creation behave
		// alike.
		initWebView();
	}

	public TabletInlineOpinionLabLoaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWebView();
	}

	public TabletInlineOpinionLabLoaderView(Context context) {
		super(context);
		initWebView();
	}

	private void initWebView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.tablet_inline_web_page_loader, this, true);

		webView = new OpinionLabWebView(this);
		OpinionLabWebBinder.configure(webView);

		OpinionLabHandlerRegistry handlerRegistry = OpinionLabHandlerRegistryFactory.create();

		handler = new OpinionLabWebHandler(activity, webView, null);
		handlerRegistry.setLoadListener((OpinionLabLoadListener) handler);
		handlerRegistry.setErrorListener((OpinionLabErrorListener) handler);
		handlerRegistry.setNavigationListener((OpinionLabNavigationListener) handler);
		handlerRegistry.setScrollListener((OpinionLabScrollListener) handler);
		handlerRegistry.setPageListener((OpinionLabPageListener) handler);
		handlerRegistry.setProgressListener((OpinionLabProgressListener) handler);
		
		OpinionLabWebBinder.bind(webView, handlerRegistry, null);
	}

	/**
	 * Builds the request from currentUrl, so loadUrl must set currentUrl before calling this.
	 */
	private void loadUrlWithHeaders() {
		WebRequestParams webRequest = new WebRequestParams();

		WebRequestUrlBuilder webRequestBuilder = new WebRequestUrlBuilder();
		webRequest.setSiteCode(SiteConfiguration.getInstance().getSiteCode());
		// Asks for the embedded page variant without its header.
		webRequest.setEmbedded(true);
		webRequest.setHeaderVisible(false);

		final String uri = webRequestBuilder.buildUrl(currentUrl, webRequest);
		OpinionLabWebBinder.loadUrl(webView, uri, null);
	}

	public OpinionLabWebView getView() {
		return webView;
	}

	public void setActivity(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Relies on handler created in initWebView. The given list replaces the handler's handlers.
	 */
	public void setHandlerList(List<OpinionLabHandler> handlerList) {
		handler.setHandlers(handlerList);
	}


	public void loadUrl(String url) {

		// The start URL is updated even when navigation is skipped below.
		handler.setStartUrl(url != null ? UrlProvider.decodeUrl(url) : null);

		WebBackForwardList webBackForwardList = webView.getWebView().copyBackForwardList();
		// Navigate when url is non-null and it differs from the last loaded URL, the history is
		// empty, or the current history entry differs. Example: url equal to currentUrl with
		// history showing that URL means no reload.
		boolean navigateToUrl = url != null && (!url.equals(currentUrl) || webBackForwardList.getSize() == 0 || !url.equals(webBackForwardList.getCurrentItem().getUrl()));

        if (navigateToUrl) {
            // activity must already be set via setActivity.
            boolean hasConnection = NetworkStateProvider.getInstance().isConnected(activity);
            if (!hasConnection) {
                // On no connection, currentUrl stays unchanged, so a later call with the same url
                // tries again.
                OpinionLabWebBinder.showOfflineState(webView);
                new DialogHelper().showNoConnectionDialog(activity);
            } else {
                // Set before loadUrlWithHeaders, which reads it.
                currentUrl = url;
                webView.getLoadingIndicator().setVisibility(VISIBLE);
                loadUrlWithHeaders();
            }
        }
	}

	public void stopLoading() {
		// Called from the dialog's onDismiss.
		webView.getWebView().stopLoading();
	}
}
