/*
 * Builds a small layout with a web view and a progress bar, given the ids the browser view is
 * expected to find. Page events are then sent to WebPageLoadingListener and
 * OpinionLabWebPageLoadingListener through EventBaseWebViewClient. FakeServer is installed with an
 * empty body before each test and removed after. The first test follows the progress bar's
 * visibility through start, finish and error. The second checks that only the second OpinionLab
 * URL finishes the activity.
 */
package com.norbevia.android.modules.web.presenter.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.norbevia.android.R;
import com.norbevia.android.modules.web.presenter.webkit.EventBaseWebViewClient;
import com.norbevia.android.modules.web.view.EmbeddedBrowserView;
import com.norbevia.logic.common.remote.FakeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The embedded browser's page events, through its web view client: the progress shows while a
 * partner's page loads and goes when it is done; a failed load stops it and shows the network
 * error; the OpinionLab survey closes the browser on its confirmation page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageLoadingListenerTest {

    private static final String PARTNER_PAGE = "https://pay.partner.example/checkout.html";

    private Activity activity;
    private WebView webView;
    private ProgressBar progress;

    @Before
    public void setUp() {
        // The app's own site is http://www.test/; the partner's pages are not on it.
        FakeServer.install("");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        webView = new WebView(activity);
        webView.setId(R.id.web_p_embeddedbrowser_webview);
        progress = new ProgressBar(activity);
        progress.setId(R.id.web_p_embeddedbrowser_title_progress);
        // The bar starts hidden, so the VISIBLE assertion after the first start proves the
        // listener changed it.
        progress.setVisibility(View.GONE);
        root.addView(webView);
        root.addView(progress);
        // The layout is in place before each test builds EmbeddedBrowserView from the activity's
        // window.
        activity.setContentView(root);
    }

    @After
    public void tearDown() {
        FakeServer.uninstall();
    }

    @Test
    public void progressShowsWhileAPageLoadsAndAFailedLoadShowsTheError() {
        EmbeddedBrowserView view = new EmbeddedBrowserView(activity.getWindow());
        EventBaseWebViewClient client = new EventBaseWebViewClient(new WebPageLoadingListener(view, activity));

        client.onPageStarted(webView, PARTNER_PAGE, null);
        assertEquals(View.VISIBLE, progress.getVisibility());

        client.onPageFinished(webView, PARTNER_PAGE);
        assertEquals(View.GONE, progress.getVisibility());

        // A second load starts and then fails: the error must hide the progress just as a finish
        // does.
        client.onPageStarted(webView, PARTNER_PAGE, null);
        client.onReceivedError(webView, -2, "host lookup", PARTNER_PAGE);
        assertEquals(View.GONE, progress.getVisibility());
        // The shadow keeps the most recent alert dialog; it must exist and be showing.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void opinionLabConfirmationClosesTheBrowser() {
        EmbeddedBrowserView view = new EmbeddedBrowserView(activity.getWindow());
        EventBaseWebViewClient client = new EventBaseWebViewClient(new OpinionLabWebPageLoadingListener(view, activity));

        // Finishing the survey page itself must not close the browser.
        client.onPageFinished(webView, "https://secure.opinionlab.com/survey.asp");
        assertFalse(activity.isFinishing());

        client.onPageFinished(webView, "https://secure.opinionlab.com/rate27.asp");
        assertTrue(activity.isFinishing());
    }
}
