package com.norbevia.android.ui.common.base.activity.impl;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.norbevia.android.R;
import com.norbevia.android.feature.common.activity.SignInLauncher;
import com.norbevia.android.logic.api.authentication.model.signin.local.SignInResult;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;

import java.util.function.Consumer;

import javax.inject.Provider;

/**
 * Base of the embedded browser screens: a screen whose layout's toolbar (id toolbar) is its action
 * bar, and which can send the user to sign in.
 */
public abstract class BaseActivity extends HcomBaseActivity {

    private ProgressDialog progressDialog;

    /**
     * Signs the user in, then reports the result.
     */
    public interface SignInClient {
        void signIn(Consumer<SignInResult> callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setToolbar(toolbar);
        }
    }

    /**
     * The action bar that the layout's toolbar makes; null in a layout without one.
     */
    public ActionBar getToolbarActionBar() {
        return getSupportActionBar();
    }

    /**
     * Called when the page asks to go back to sign-in.
     */
    public void backToLoginRequested() {
    }

    /**
     * Called once the user has signed in on this screen.
     */
    public void onSignedIn() {
    }

    /**
     * Opens the sign-in screen. The callback is not called here: the sign-in screen answers the
     * screen's onActivityResult.
     */
    protected Provider<SignInClient> getSignInProvider() {
        return () -> callback -> SignInLauncher.launch(this);
    }

    /**
     * The helper that sets up the screen's toolbar.
     */
    public ActivityHelper getActivityHelper() {
        return new ActivityHelper(this);
    }

    /**
     * The screen's progress dialog, made on first use; it cannot be cancelled by the user.
     */
    public ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        return progressDialog;
    }
}
