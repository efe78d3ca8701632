package com.norbevia.android.presentation.authentication.model.signin.presenter;

import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.presentation.authentication.model.signin.presenter.model.FacebookSignInModel;

/**
 * A screen that signs the user in with a Facebook login, as the Facebook handlers see it.
 */
public interface SignInScreen {

    /**
     * The screen's activity: its lifecycle bounds the handlers' requests, and dialogs show over it.
     */
    FragmentActivity getContext();

    void showLoading();

    void hideLoading();

    /**
     * A request failed for another reason than a missing connection.
     */
    void showError();

    /**
     * Signs in with the model's token, which the sign-in server knows as a linked Facebook login.
     */
    void signIn(FacebookSignInModel model);

    /**
     * The login's e-mail address has an account that is not linked to Facebook yet: the screen
     * asks for its password to link the two.
     */
    void routeToExistingUnconnected(FacebookSignInModel model);
}
