/*
 * Reacts to embedded WebView events. It shows the progress bar while a page loads, shows an error
 * view on load failures, and always resends form resubmissions. When a page from the app's base or
 * secure base URL starts, it sets sessionBeingRefreshed, and the next page finish saves the
 * session and checks sign-in again. If either check finds that auto sign-in is needed, loading
 * stops, the WebView is hidden and a session-expired alert appears. Subclasses override the page
 * callbacks and call super for pages they don't handle.
 */
package com.norbevia.android.modules.web.presenter.listener;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.norbevia.android.R;
import com.norbevia.android.modules.authentication.autosignin.AutoSigninService;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.common.presenter.listener.SimpleAlertDialogListener;
import com.norbevia.android.modules.web.presenter.viewhelper.EmbeddedBrowserViewHelper;
import com.norbevia.android.modules.web.presenter.webkit.EventBaseWebViewClient;
import com.norbevia.android.modules.web.view.EmbeddedBrowserView;
import com.norbevia.logic.common.remote.session.SessionServiceImpl;
import com.norbevia.logic.common.util.URLStringUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebPageLoadingListener implements EventBaseWebViewClient.OnPageStartedListener, EventBaseWebViewClient.OnPageFinishedListener,
        EventBaseWebViewClient.OnReceivedErrorListener, EventBaseWebViewClient.OnFormResubmissionListener,
        EventBaseWebViewClient.OnLoadResourceListener {

    private static final Logger LOG = LoggerFactory.getLogger(WebPageLoadingListener.class);

    /**
     * Resources whose URL contains this fragment are logged at debug level.
     */
    private static final String OMNITURE_URL_FRAGMENT = "/b/ss/";

    private final EmbeddedBrowserView view;
    private final Activity activity;
    /**
     * Set when a page from the app's own base URL starts. Cleared on finish, on error, or when
     * sign-in turns out to be needed. It ties a start to its finish, so the session is saved only
     * for those pages.
     */
    private boolean sessionBeingRefreshed;

    public WebPageLoadingListener(EmbeddedBrowserView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (url.contains(OMNITURE_URL_FRAGMENT)) {
            LOG.debug(url);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        EmbeddedBrowserViewHelper.setProgressBarVisibility(view, true);

        // This is a substring test, so a URL containing the base URL anywhere, such as inside a
        // query parameter, also counts.
        if (url.contains(URLStringUtil.getBaseURL()) || url.contains(URLStringUtil.getBaseSecureURL())) {
            sessionBeingRefreshed = true;
            checkSignedInState(webView);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // This is skipped when the start-time check already found sign-in needed, because that
        // check cleared the flag.
        if (sessionBeingRefreshed) {
            // re-save session
            sessionBeingRefreshed = false;
            SessionServiceImpl.getInstance().rememberSession();
            checkSignedInState(webView);
        }
        // The tag is a one-shot request. History is cleared once the tagged load finishes, then
        // the tag is removed so that later pages keep their history.
        if (Boolean.TRUE.equals(webView.getTag(R.id.web_p_embeddedbrowser_webview_clear_history))) {
            webView.clearHistory();
            webView.setTag(R.id.web_p_embeddedbrowser_webview_clear_history, null);
        }

        EmbeddedBrowserViewHelper.setProgressBarVisibility(view, false);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        sessionBeingRefreshed = false;
        Log.e(getClass().getName(), description + "\n" + failingUrl + "\n" + errorCode);
        EmbeddedBrowserViewHelper.showWebViewError(view);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Resubmission is chosen without asking the user.
        resend.sendToTarget();
    }

    private void checkSignedInState(WebView webView) {
        // Clearing the flag keeps onPageFinished from saving the session of the page being
        // stopped.
        if (AutoSigninService.getInstance().isAutoSignInNeeded(activity)) {
            sessionBeingRefreshed = false;
            webView.stopLoading();
            webView.setVisibility(View.GONE);
            DialogFactory.showAlertDialog(activity, activity.getString(R.string.common_alert_title),
                    activity.getString(R.string.web_p_embeddedbrowser_dialog_auth_session_expired_text),
                    new SimpleAlertDialogListener(activity, true));
        }
    }

    /**
     * Lets subclasses finish or start activities from the activity this listener was built with.
     */
    protected Activity getActivity() {
        return activity;
    }
}
