package com.norbevia.android.presentation.authentication.embedded.controller;

import android.net.Uri;
import android.webkit.WebView;

import com.norbevia.android.presentation.authentication.embedded.SignInEmbeddedActivity;
import com.norbevia.android.presentation.web.presenter.page.controller.PageController;
import com.norbevia.common.model.authentication.signin.local.SignInModel;

/**
 * The embedded sign-in page's form: its submission (an address ending in /signin, with the form's
 * email and password fields) is not loaded; the screen keeps what was typed and signs in with it.
 */
public class SignInFormController implements PageController {

    static final String SIGN_IN_PATH = "/signin";

    private final SignInEmbeddedActivity activity;

    public SignInFormController(SignInEmbeddedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (isSubmission(uri, SIGN_IN_PATH)) {
            activity.getTracker().setSignInData(readForm(uri));
            activity.startSignIn();
            return true;
        }
        return false;
    }

    static boolean isSubmission(Uri uri, String path) {
        return uri.getPath() != null && uri.getPath().endsWith(path) && uri.getQueryParameter("email") != null;
    }

    /**
     * The form's fields, as the page sends them in the address.
     */
    static SignInModel readForm(Uri uri) {
        SignInModel model = new SignInModel();
        model.setEmail(uri.getQueryParameter("email"));
        model.setPassword(uri.getQueryParameter("password"));
        return model;
    }
}
