package com.norbevia.android.presentation.authentication.model.signin.presenter.signin;

import com.norbevia.android.core.auth.signin.model.Tracker;
import com.norbevia.android.logic.api.authentication.model.signin.local.SignInErrorCode;
import com.norbevia.android.logic.api.authentication.model.signin.local.SignInResult;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.presentation.authentication.model.signin.presenter.SignInCallback;
import com.norbevia.android.presentation.authentication.model.signin.presenter.listener.SignInView;
import com.norbevia.android.presentation.authentication.model.signin.presenter.model.FacebookSignInModel;
import com.norbevia.common.model.authentication.signin.local.SignInModel;

/**
 * Signs in with what the embedded sign-in page's form took (the view's tracker): the sign-in
 * screen's presenter posts it to the sign-in server, and a signed-in user becomes the session's
 * user. After a sign-up on the page, the new account signs in the same way.
 */
public class SignInPresenter {

    /**
     * The embedded sign-in screen as this presenter sees it.
     */
    public interface View {

        void showLoading();

        Tracker getTracker();

        void onSignInResult(SignInResult result);

        /**
         * The form gave nothing to sign in with.
         */
        void onSignInCancelled();

        /**
         * The sign-in linked an account to another login (a Facebook one); the e-mail sign-in of
         * this presenter links none.
         */
        void onAccountLinked();

        /**
         * The server's message of a failed sign-in.
         */
        void onMessageReceived(String message);
    }

    private final RemoteService remoteService;
    private final UserService userService;

    public SignInPresenter(RemoteService remoteService, UserService userService) {
        this.remoteService = remoteService;
        this.userService = userService;
    }

    public void start(boolean signIn, View view) {
        SignInModel data = view.getTracker().getSignInData();
        if (data == null) {
            view.onSignInCancelled();
            return;
        }
        new mobile.client.app.presentation.auth.signin.screen.SignInPresenter(progress(view), new SignInCallback() {
            @Override
            public void onSignInResult(SignInResult result) {
                if (result.hasErrors() && result.getRemoteResult() != null) {
                    view.onMessageReceived(result.getRemoteResult().getGlobalErrorsText());
                }
                view.onSignInResult(result);
            }

            @Override
            public void onSignInError() {
                SignInResult result = new SignInResult();
                result.getErrors().add(SignInErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM);
                view.onSignInResult(result);
            }
        }, remoteService, userService).signIn(nonNull(data.getEmail()), nonNull(data.getPassword()));
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * The sign-in screen's presenter shows its progress through this; the rest of that screen's
     * view is not on this page.
     */
    private static SignInView progress(View view) {
        return new SignInView() {
            @Override
            public void showProgress() {
                view.showLoading();
            }

            @Override
            public void hideProgress() {
            }

            @Override
            public void hideProgressAndClose() {
            }

            @Override
            public void onSignInCompleted() {
            }

            @Override
            public mobile.client.app.presentation.auth.signin.screen.SignInPresenter getPresenter() {
                return null;
            }

            @Override
            public void fillCredentials(String username, String password) {
            }

            @Override
            public void showProfilePicture(String pictureUrl) {
            }

            @Override
            public void showFacebookConnect(FacebookSignInModel model) {
            }
        };
    }
}
