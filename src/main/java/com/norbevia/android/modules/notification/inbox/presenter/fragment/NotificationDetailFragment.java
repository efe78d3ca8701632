/*
 * Shows one inbox message by loading its URL in a WebView with JavaScript enabled, with a progress
 * bar until loading is done. newInstance stores the URL in the arguments, onCreate reads it back,
 * and onCreateView starts the load only when it is not empty. LinkWebViewClient handles every link
 * the page navigates to: the message URL loads in place, deep-link scheme URLs go to
 * DeepLinkHandler, and other URLs open through the navigator. ProgressWebChromeClient hides the
 * bar when progress reaches 100.
 */
package com.norbevia.android.modules.notification.inbox.presenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.norbevia.android.R;
import com.norbevia.android.util.CheckUtil;
import com.norbevia.android.util.DeepLinkConstants;
import com.norbevia.android.modules.common.navigation.builder.ActivityNavigator;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.modules.initial.presenter.deeplink.DeepLinkHandler;
import com.norbevia.android.modules.notification.inbox.tracking.NotificationPageTracker;

public class NotificationDetailFragment extends HcomBaseFragment {

    /**
     * Read from the arguments in onCreate; it stays null when the key is absent, and nothing is
     * loaded.
     */
    private String messageUrl;
    private NotificationPageTracker messageTracker;
    private ProgressBar progressBar;

    public static NotificationDetailFragment newInstance(String messageUrl) {
        NotificationDetailFragment fragment = new NotificationDetailFragment();
        Bundle args = new Bundle();
        // newInstance writes this key and onCreate reads it, so the two strings must match.
        args.putString(".messageUrl", messageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments().containsKey(".messageUrl")) {
            messageUrl = getArguments().getString(".messageUrl");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_notification_detail, container, false);

        // With an empty URL the WebView gets no clients and progressBar stays unset, so the
        // progress callback that uses it is never installed.
        if (CheckUtil.isNotEmpty(messageUrl)) {
            progressBar = (ProgressBar) fragment.findViewById(R.id.notification_loading_progress);
            progressBar.setVisibility(View.VISIBLE);

            WebView messageDetailWebView = (WebView) fragment.findViewById(R.id.notification_detail);
            messageDetailWebView.setWebViewClient(new LinkWebViewClient());
            messageDetailWebView.setWebChromeClient(new ProgressWebChromeClient());
            // JavaScript is turned on before loadUrl, so scripts in the message page run on the
            // first load.
            messageDetailWebView.getSettings().setJavaScriptEnabled(true);
            messageDetailWebView.loadUrl(messageUrl);
        }
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        messageTracker = new NotificationPageTracker(getBaseActivity(), getBaseActivity().getSiteCatalystReporter());
    }

    @Override
    public void onResume() {
        super.onResume();
        messageTracker.trackPageView();
    }

    private class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only a report of exactly 100 hides the bar; lower values leave it visible.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    private class LinkWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (CheckUtil.isNotEmpty(url)) {
                // Only an exact match with the message URL is loaded inside the WebView.
                if (url.equals(messageUrl)) {
                    view.loadUrl(url);
                } else if (url.toLowerCase().startsWith(DeepLinkConstants.URL_SCHEME)) {
                    new DeepLinkHandler(getBaseActivity(), url).handle();
                } else if (CheckUtil.isNotNull(getActivity())) {
                    new ActivityNavigator().forExternalUrl(getActivity(), url).start();
                }
            }
            // Returning true for every URL, empty ones too, means the WebView never navigates on
            // its own; all loading goes through the branches above.
            return true;
        }
    }

}
