package com.norbevia.android.presentation.authentication.embedded.controller;

import android.net.Uri;
import android.webkit.WebView;

import com.norbevia.android.presentation.authentication.embedded.SignInEmbeddedActivity;
import com.norbevia.android.presentation.web.presenter.page.controller.PageController;

/**
 * The embedded sign-in page's footer, which holds the form of a new account: its submission (an
 * address ending in /register, with the email and password fields) starts the sign-up flow with
 * what was typed.
 */
public class SignInFooterController implements PageController {

    static final String SIGN_UP_PATH = "/register";

    private final SignInEmbeddedActivity activity;

    public SignInFooterController(SignInEmbeddedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (SignInFormController.isSubmission(uri, SIGN_UP_PATH)) {
            activity.getTracker().setSignInData(SignInFormController.readForm(uri));
            activity.startSignUp();
            return true;
        }
        return false;
    }
}
