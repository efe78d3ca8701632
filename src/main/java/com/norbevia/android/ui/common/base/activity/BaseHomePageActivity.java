/*
 * Gives home screens a shared start. After the parent's onCreate, the first child of the content
 * frame is bound with data binding and its progress indicator is kept, then the modules start.
 * Subclasses supply the page type, snackbar parent, binding and cache clearing, while the module
 * steps here only log with the page type. The request-code and result-code checks let a subclass
 * recognise a successful return from sign-in.
 */
package com.norbevia.android.ui.common.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.logic.page.PageType;
import com.norbevia.android.presentation.homepage.presenter.HomePageRouter;
import com.norbevia.android.ui.common.presenter.base.activity.BaseActivity;

import timber.log.Timber;

/**
 * Base of the home screens: binds the layout that getLayoutId names, then starts the modules. A
 * sign-in result (request code SIGN_IN_REQUEST_CODE) reloads them; signing out clears them first.
 * The modules' view models see the screen as their HomePageRouter.
 */
public abstract class BaseHomePageActivity extends BaseActivity implements HomePageRouter {

    public static final int SIGN_IN_REQUEST_CODE = 1427;

    private ContentLoadingProgressBar progressIndicator;

    public abstract PageType getPageType();

    public abstract CoordinatorLayout getSnackbarParent();

    protected abstract void bindLayout(ViewDataBinding binding);

    protected abstract void clearCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must already be set by the parent's onCreate, because the content frame's
        // first child is its root and both lookups here depend on it.
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        progressIndicator = root.findViewById(R.id.progressIndicator);
        // Binding comes before initModules, so the subclass's bound views exist when the modules
        // start.
        bindLayout(DataBindingUtil.bind(root));
        initModules();
    }

    protected void initModules() {
        Timber.d("%s: modules start", getPageType());
    }

    public void loadModules() {
        Timber.d("%s: modules load for the signed-in user", getPageType());
    }

    public void onSignedOut() {
        clearCache();
    }

    public void showSignInSuccessMessage() {
        Timber.d("%s: signed in", getPageType());
    }

    public ContentLoadingProgressBar getProgressIndicator() {
        return progressIndicator;
    }

    protected boolean isSignInRequestCode(int requestCode) {
        return requestCode == SIGN_IN_REQUEST_CODE;
    }

    protected boolean isSignInSuccessful(int resultCode) {
        return resultCode == Activity.RESULT_OK;
    }
}
