package com.norbevia.android.presentation.authentication.model.signin.presenter;

import com.norbevia.android.logic.api.authentication.model.signin.local.SignInResult;
import com.norbevia.android.ui.common.base.activity.impl.BaseActivity;

/**
 * A sign-in screen as the embedded sign-in page's controllers and its presenter drive it: how a
 * sign-in ends (success, failure, the user closing the page).
 */
public interface SignInListener {

    void onSignInSuccess();

    /**
     * The sign-in failed (or was cancelled: a null result).
     */
    void finishSignIn(SignInResult result);

    /**
     * The signed-in (or signed-up) user is kept, and the screen goes on and closes.
     */
    void completeFlow();

    void closeSignIn();

    /**
     * The page's close control.
     */
    void onCloseRequested();

    /**
     * The screen that shows the sign-in's dialogs.
     */
    BaseActivity getActionHandler();
}
