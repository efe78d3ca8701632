package com.norbevia.android.presentation.web.presenter;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the phone web screens that show the app's nav bar: the layout's binding is handed to
 * onBindingCreated (where a screen sets its nav bar view model), and the screen hears of a
 * sign-in and a country change.
 */
public abstract class NavBarEmbeddedBrowserActivity extends EmbeddedBrowserActivity {

    @Override
    protected void onBindingInflated(ViewDataBinding binding) {
        super.onBindingInflated(binding);
        onBindingCreated(binding);
    }

    /**
     * Called with the bound layout's binding, once dependencies are injected.
     */
    protected void onBindingCreated(ViewDataBinding viewDataBinding) {
    }

    /**
     * The user has signed in on the sign-in screen that this one opened.
     */
    public void onSignInSuccess() {
        onSignedIn();
    }

    /**
     * The point of sale (the country) has changed.
     */
    public void onPosChanged() {
    }

    /**
     * Whether a screen opened from here starts a task of its own: true when this screen is the
     * root of its task, so nothing of the app stands below it to go back to.
     */
    protected boolean shouldClearTask() {
        return isTaskRoot();
    }
}
