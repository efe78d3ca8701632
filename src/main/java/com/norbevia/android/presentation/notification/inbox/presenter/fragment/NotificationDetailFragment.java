/*
 * Shows one notification message by loading its URL into a WebView. newInstance stores the URL in
 * the argument bundle, onCreate copies it into messageUrl, and onCreateView loads it. A progress
 * bar is shown until ProgressChromeClient sees loading reach 100. UrlOverrideClient then routes
 * links: the message URL reloads in place, deep-link URLs go to a DeepLinkPresenter, and any other
 * URL is opened through Navigator.
 */
package com.norbevia.android.presentation.notification.inbox.presenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.norbevia.android.R;
import com.norbevia.android.component.injection.Injection;
import com.norbevia.android.util.UrlConstants;
import com.norbevia.android.util.ValidationUtils;
import com.norbevia.android.logic.omniture.tracking.OmnitureTracker2;
import com.norbevia.android.presentation.common.navigation.router.Navigator;
import com.norbevia.android.presentation.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.presentation.initial.presenter.deeplink.DeepLinkPresenter;

import inject.LazyProvider;

/**
 * A fragment representing a single Notification detail screen.
 */
public class NotificationDetailFragment extends HcomBaseFragment {

    public OmnitureTracker2 omnitureTracker;

    /**
     * Supplies a DeepLinkPresenter on demand; one is fetched for each deep link that is followed.
     */
    public LazyProvider<DeepLinkPresenter> deepLinkPresenterProvider;

    private String messageUrl;
    private ProgressBar loadingProgress;

    public static NotificationDetailFragment newInstance(String url) {
        NotificationDetailFragment messageDetailFragment = new NotificationDetailFragment();

        Bundle args = new Bundle();
        // The same key is read back in onCreate.
        args.putString(".messageUrl", url);
        messageDetailFragment.setArguments(args);

        return messageDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the key, messageUrl stays null and onCreateView skips the WebView setup.
        if (getArguments().containsKey(".messageUrl")) {
            messageUrl = getArguments().getString(".messageUrl");
         }
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        Injection.component.create(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notification_detail, container, false);

        // When messageUrl fails the non-empty check, the bare layout is returned: no progress bar
        // is shown, no clients are set and nothing loads.
        if (!ValidationUtils.isNotEmpty(messageUrl)) {
            return rootView;
        }

        // loadingProgress is assigned only past that check, which is also the only place the
        // chrome client that reads it is installed.
        loadingProgress = (ProgressBar) rootView.findViewById(R.id.notification_loading_progress);
        loadingProgress.setVisibility(View.VISIBLE);

        WebView webView = ((WebView) rootView.findViewById(R.id.notification_detail));
        webView.setWebViewClient(new UrlOverrideClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(messageUrl);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        omnitureTracker.trackPageView();
    }

    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only the exact value 100 hides the bar, and nothing shows it again for later page
            // loads in the same view.
            if (newProgress == 100) {
                loadingProgress.setVisibility(View.GONE);
            }
        }
    }


    private class UrlOverrideClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning true for an empty URL cancels that navigation without doing anything else.
            if (!ValidationUtils.isNotEmpty(url)) {
                return true;
            }

            // The message URL itself is loaded inside this WebView; other URLs are handed
            // elsewhere.
            if (url.equals(messageUrl)) {

                view.loadUrl(url);

            } else if (url.toLowerCase().startsWith(UrlConstants.DEEP_LINK_PREFIX)) {

                // The prefix check lower-cases the URL, but the presenter receives it in its
                // original case.
                DeepLinkPresenter presenter = deepLinkPresenterProvider.get();
                presenter.setUrl(url);
                presenter.handleDeepLink();
            } else {
                // Other URLs are opened through Navigator only while the fragment is still
                // attached to an activity.
                if (ValidationUtils.isNotNull(getActivity())) {
                    new Navigator().forUrl(getActivity(), url).open();
                }
            }

            // Every path returns true, so the WebView never follows a link on its own; the only
            // in-view load here is the explicit loadUrl above.
            return true;
        }

    }
}
