/*
 * Binds the rewards browser screen's nested navigation bar and passes the nav bar view model down
 * to it, keeping a copy for the getter.
 */
package com.norbevia.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.navigation.navbar.viewmodel.NavBarViewModel;

/**
 * Binding of layout/activity_hotels_rewards_embedded_browser: the rewards screen's variables.
 */
public class ActivityHotelsRewardsEmbeddedBrowserBinding extends ViewDataBinding {

    public final NavigationBarLayoutBinding navigationBar;
    private NavBarViewModel navBarViewModel;

    protected ActivityHotelsRewardsEmbeddedBrowserBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        // The navigation bar is its own binding over the navigationBar subtree, made once here.
        navigationBar = NavigationBarLayoutBinding.bind(root.findViewById(R.id.navigationBar));
    }

    public static ActivityHotelsRewardsEmbeddedBrowserBinding bind(View root) {
        return new ActivityHotelsRewardsEmbeddedBrowserBinding(root);
    }

    public void setNavBarViewModel(NavBarViewModel navBarViewModel) {
        // Stores the model before forwarding it, so getNavBarViewModel returns the same object the
        // nested bar received.
        this.navBarViewModel = navBarViewModel;
        navigationBar.setNavBarViewModel(navBarViewModel);
    }

    public NavBarViewModel getNavBarViewModel() {
        return navBarViewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
