/*
 * Forwards five WebView callbacks to a single listener object, chosen per callback by which of the
 * nested interfaces that object implements. Each override checks with instanceof and either calls
 * the listener's method or falls back to WebViewClient's own handling, so one object can take any
 * subset of the events. The listener is fixed at construction and typed as Object, so it need not
 * implement any of the interfaces.
 */
package com.norbevia.android.modules.web.presenter.webkit;

import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web view client that hands the page events on to a listener, each to the listener
 * interfaces below that it implements (the embedded browser's page-loading listeners implement
 * all of them). Events the listener does not take keep WebViewClient's handling.
 */
public class EventBaseWebViewClient extends WebViewClient {

    public interface OnPageStartedListener {
        void onPageStarted(WebView view, String url, Bitmap favicon);
    }

    public interface OnPageFinishedListener {
        void onPageFinished(WebView view, String url);
    }

    public interface OnReceivedErrorListener {
        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    }

    public interface OnFormResubmissionListener {
        void onFormResubmission(WebView view, Message dontResend, Message resend);
    }

    public interface OnLoadResourceListener {
        void onLoadResource(WebView view, String url);
    }

    /**
     * This is tested on every call; a null listener fails every instanceof check, so every event
     * then gets the default handling.
     */
    private final Object listener;

    public EventBaseWebViewClient(Object listener) {
        this.listener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (listener instanceof OnPageStartedListener) {
            ((OnPageStartedListener) listener).onPageStarted(view, url, favicon);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (listener instanceof OnPageFinishedListener) {
            ((OnPageFinishedListener) listener).onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (listener instanceof OnReceivedErrorListener) {
            ((OnReceivedErrorListener) listener).onReceivedError(view, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Without a listener, WebViewClient's default does not resend the form data; a listener
        // that takes this event makes that choice itself through the two messages.
        if (listener instanceof OnFormResubmissionListener) {
            ((OnFormResubmissionListener) listener).onFormResubmission(view, dontResend, resend);
        } else {
            super.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (listener instanceof OnLoadResourceListener) {
            ((OnLoadResourceListener) listener).onLoadResource(view, url);
        } else {
            super.onLoadResource(view, url);
        }
    }
}
