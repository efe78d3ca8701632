/*
 * Drives the feedback dialog inside a real activity. Each test sets the emulated network state,
 * shows the dialog through the activity's fragment manager, and then reads the web view's last
 * loaded URL, the title view, the latest alert dialog, or whether the fragment is still added.
 * Every test sets the network state before show(), and the assertions depend on the state the
 * dialog meets when it opens.
 */
package com.norbevia.android.presentation.web.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.presenter.base.activity.BaseActivity;
import com.norbevia.android.presentation.web.presenter.feedback.FeedbackUrlBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The tablet feedback dialog: online it loads the configured survey (static_configuration.xml) in
 * its web view, offline it loads nothing and says so, and the survey's confirmation page closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class OpinionLabDialogFragmentTest {

    /** The dialog's own host: a plain activity of the type it hands out (getHcomActivity). */
    public static class HostActivity extends BaseActivity {
    }

    /**
     * The activity that hosts every dialog. It is rebuilt before each test, so no fragment carries
     * over from an earlier test.
     */
    private HostActivity host;

    @Before
    public void setUp() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class);
        // The AppCompat theme is set on the activity before it is created, so it is in place when
        // setup() runs onCreate.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        host = controller.setup().get();
    }

    @Test
    public void loadsTheConfiguredSurveyInItsWebView() {
        setOnline(true);

        OpinionLabDialogFragment dialog = show();

        // The expected URL is the survey address that the configuration gives FeedbackUrlBuilder,
        // compared as the web view received it.
        assertEquals("https://survey.norbevia.test/form", shadowOf(webView(dialog)).getLastLoadedUrl());
        assertEquals("Feedback", ((TextView) dialog.getView().findViewById(R.id.tab_com_opinion_lab_title)).getText().toString());
    }

    @Test
    public void offlineItLoadsNothingAndShowsTheNoConnectionDialog() {
        setOnline(false);

        OpinionLabDialogFragment dialog = show();

        // A null last URL means loadUrl was never called on the web view.
        assertNull(shadowOf(webView(dialog)).getLastLoadedUrl());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(host.getString(R.string.common_network_error_message), shadowOf(alert).getMessage().toString());
    }

    @Test
    public void theSurveysConfirmationPageClosesTheDialog() {
        setOnline(true);
        OpinionLabDialogFragment dialog = show();
        WebView webView = webView(dialog);

        // The client's callbacks are invoked directly. A later page of the survey must leave the
        // dialog open.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://survey.norbevia.test/form?page=2");
        // Dismissal goes through a fragment transaction, so it is flushed before isAdded is
        // checked.
        host.getSupportFragmentManager().executePendingTransactions();
        assertTrue(dialog.isAdded());

        // Only the confirmation page URL is expected to close the dialog.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://secure.opinionlab.com/rate32.asp");
        host.getSupportFragmentManager().executePendingTransactions();
        assertFalse(dialog.isAdded());
    }

    private OpinionLabDialogFragment show() {
        // Built with the survey URL and the title that the title assertion expects.
        OpinionLabDialogFragment dialog = OpinionLabDialogFragment.newInstanceWithoutImage(new FeedbackUrlBuilder().build(), "Feedback");
        dialog.show(host.getSupportFragmentManager(), "feedback");
        // show() commits asynchronously. Flushing makes the dialog's view exist before the test
        // reads it, and idling the main looper runs any work the dialog posted.
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static WebView webView(OpinionLabDialogFragment dialog) {
        return dialog.getView().findViewById(R.id.embedded_web_view);
    }

    private void setOnline(boolean online) {
        // Online installs a connected Wi-Fi network as the active one. Offline sets the active
        // network info to null.
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
