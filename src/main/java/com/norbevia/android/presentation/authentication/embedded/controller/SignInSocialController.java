package com.norbevia.android.presentation.authentication.embedded.controller;

import android.net.Uri;
import android.webkit.WebView;

import com.norbevia.android.presentation.authentication.embedded.SignInEmbeddedActivity;
import com.norbevia.android.presentation.web.presenter.page.controller.PageController;

/**
 * The embedded sign-in page's social buttons: the Facebook one (an address ending in
 * /signin/facebook) starts the app's Facebook login instead of the site's.
 */
public class SignInSocialController implements PageController {

    static final String FACEBOOK_PATH = "/signin/facebook";

    private final SignInEmbeddedActivity activity;

    public SignInSocialController(SignInEmbeddedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onUrlLoading(WebView view, String url) {
        String path = Uri.parse(url).getPath();
        if (path != null && path.endsWith(FACEBOOK_PATH)) {
            activity.startFacebookLogin();
            return true;
        }
        return false;
    }
}
