/*
 * Opens the base embedded browser on a URL and takes the web view's client from its shadow. It
 * replays page events straight into that client and, after each event, reads whether the progress
 * and error views are visible. No real network load happens: the failure is a hand-built
 * connection error on a main frame request.
 */
package com.norbevia.android.presentation.web.presenter.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norbevia.android.R;
import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserActivity;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.Map;

/**
 * The embedded browser's page events reach its page controllers: the progress shows while a page
 * loads, and a page that fails hides it and shows the communication error.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationBuilderImplTest {

    @Test
    public void aPageThatFailsHidesTheProgressAndShowsTheError() {
        // The URL only has to match across the intent, the events and the request, because the
        // test fires the failure itself.
        String url = "http://127.0.0.1:9/page";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmbeddedBrowserActivity.class)
                .putExtra(IntentExtraKey.URL_PARAM.getKey(), url);
        ActivityController<EmbeddedBrowserActivity> controller = Robolectric.buildActivity(EmbeddedBrowserActivity.class, intent);
        EmbeddedBrowserActivity screen = controller.setup().get();
        WebView webView = screen.findViewById(R.id.embedded_web_view);
        // This is the client the screen installed on its web view. Calling it directly feeds the
        // screen's page controllers.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        View progress = screen.findViewById(R.id.embedded_progress);
        View error = screen.findViewById(R.id.embedded_error);

        // The favicon argument is null.
        client.onPageStarted(webView, url, null);
        // While a page loads, the progress view is visible and the error view is hidden.
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, error.getVisibility());

        // An anonymous WebResourceError reports ERROR_CONNECT with a short description.
        client.onReceivedError(webView, mainFrame(url), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_CONNECT;
            }

            @Override
            public CharSequence getDescription() {
                return "refused";
            }
        });
        // After the failure the two views swap: the progress view is gone and the error view is
        // shown.
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
    }

    /**
     * Builds a GET request for the URL with no headers, no gesture and no redirect. It is marked
     * as for the main frame, the frame whose failure the test expects to show the error.
     */
    private static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                // Uri.parse keeps the request URL the same as the page URL that the events carry.
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
