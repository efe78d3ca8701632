package com.norbevia.android.presentation.web.presenter;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.feature.common.account.listener.AccountStateListener;
import com.norbevia.android.ui.common.base.view.CoordinatorProvider;

/**
 * Base of the tablet rewards screens, which show the app's nav bar: the layout's binding is handed
 * to bindNavBarViewModel, the screen hears of sign-in and country changes, and a sign-out from the
 * page clears the screen's search session.
 */
public abstract class RewardsEmbeddedBrowserActivity extends TabletEmbeddedBrowserActivity
        implements CoordinatorProvider, AccountStateListener {

    @Override
    protected void onBindingInflated(ViewDataBinding binding) {
        super.onBindingInflated(binding);
        bindNavBarViewModel(binding);
    }

    /**
     * Called with the bound layout's binding, once dependencies are injected.
     */
    protected void bindNavBarViewModel(ViewDataBinding binding) {
    }

    /**
     * Forgets what the screen keeps of the signed-in user's session.
     */
    protected void clearSearchSession() {
    }

    @Override
    public void backToLoginRequested() {
        super.backToLoginRequested();
        clearSearchSession();
    }

    /**
     * The user leaves the rewards pages.
     */
    public void onRewardsLeave() {
    }

    @Override
    public void onSignInSucceeded() {
        onSignedIn();
    }

    @Override
    public void onPosChanged() {
    }

    @Override
    public void onPosChangeCancelled() {
    }

    /**
     * Whether a screen opened from here starts a task of its own: true when this screen is the
     * root of its task, so nothing of the app stands below it to go back to.
     */
    protected boolean shouldStartNewTask() {
        return isTaskRoot();
    }
}
