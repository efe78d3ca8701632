/*
 * Shows a progress indicator from a loader's state and hands the nav bar view model down to the
 * included navigation bar's own binding. Setting the loader marks the binding dirty and requests a
 * rebind, and executeBindings reads isLoading at that point. The loader is not observed, so a
 * later change in loading state shows only after another setLoader or invalidateAll.
 * HomePageTabletBinding reuses all of this for the tablet layout.
 */
package com.norbevia.android.databinding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.navigation.navbar.viewmodel.NavBarViewModel;
import com.norbevia.android.ui.homepage.loader.HomePageLoader;

/**
 * Binding of layout/home_page_phone: the progress indicator shows while the loader loads; the nav
 * bar (its included navigation_bar_layout) takes the nav bar view model.
 */
public class HomePagePhoneBinding extends ViewDataBinding {

    public final ContentLoadingProgressBar progressIndicator;
    public final NavigationBarLayoutBinding navigationBar;
    private HomePageLoader loader;
    private NavBarViewModel navBarViewModel;
    private boolean dirty;

    protected HomePagePhoneBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        progressIndicator = root.findViewById(R.id.progressIndicator);
        // The included layout gets its own binding, bound to the include's root view, so the nav
        // bar is driven through that binding.
        navigationBar = NavigationBarLayoutBinding.bind(root.findViewById(R.id.navigationBar));
    }

    public static HomePagePhoneBinding bind(View root) {
        return new HomePagePhoneBinding(root);
    }

    public void setLoader(HomePageLoader loader) {
        this.loader = loader;
        dirty = true;
        requestRebind();
    }

    public HomePageLoader getLoader() {
        return loader;
    }

    /**
     * The view model is forwarded to the child binding at once. The rebind requested here does not
     * touch the nav bar, because executeBindings handles only the progress indicator.
     */
    public void setNavBarViewModel(NavBarViewModel navBarViewModel) {
        this.navBarViewModel = navBarViewModel;
        navigationBar.setNavBarViewModel(navBarViewModel);
        dirty = true;
        requestRebind();
    }

    public NavBarViewModel getNavBarViewModel() {
        return navBarViewModel;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // The null check on the indicator lets a layout without that id still bind. With no loader
        // set, the indicator keeps its inflated visibility.
        if (loader != null && progressIndicator != null) {
            progressIndicator.setVisibility(loader.isLoading() ? View.VISIBLE : View.GONE);
        }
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
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }
}
