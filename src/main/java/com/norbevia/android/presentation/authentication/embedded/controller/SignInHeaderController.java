package com.norbevia.android.presentation.authentication.embedded.controller;

import android.net.Uri;
import android.webkit.WebView;

import com.norbevia.android.presentation.authentication.embedded.SignInEmbeddedActivity;
import com.norbevia.android.presentation.web.presenter.page.controller.PageController;

/**
 * The embedded sign-in page's header: its close link (an address ending in /signin/close) closes
 * the screen without signing in.
 */
public class SignInHeaderController implements PageController {

    static final String CLOSE_PATH = "/signin/close";

    private final SignInEmbeddedActivity activity;

    public SignInHeaderController(SignInEmbeddedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onUrlLoading(WebView view, String url) {
        String path = Uri.parse(url).getPath();
        if (path != null && path.endsWith(CLOSE_PATH)) {
            activity.onCloseRequested();
            return true;
        }
        return false;
    }
}
