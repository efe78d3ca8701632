package com.norbevia.android.modules.tablet.common.tab;

import android.app.ActionBar;
import android.app.ActionBar.Tab;
import android.app.Fragment;
import android.app.FragmentTransaction;

import java.util.Map;

/**
 * The action bar tabs' listener: a selected tab's fragment is added to the container the first
 * time and shown after that, a left tab's fragment is hidden (the fragments see it in
 * onHiddenChanged). The callback is told of each selection and each tab left.
 */
public class TabFragmentSwitcher implements ActionBar.TabListener {

    private final Map<Tab, Fragment> tabsAndFragments;
    private final int containerId;
    private final TabChangeListener callback;
    private Tab selectedTab;

    public TabFragmentSwitcher(Map<Tab, Fragment> tabsAndFragments, int containerId, TabChangeListener callback) {
        this.tabsAndFragments = tabsAndFragments;
        this.containerId = containerId;
        this.callback = callback;
    }

    @Override
    public void onTabSelected(Tab tab, FragmentTransaction transaction) {
        selectedTab = tab;
        Fragment fragment = tabsAndFragments.get(tab);
        if (fragment != null && transaction != null) {
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(containerId, fragment, fragment.getClass().getSimpleName());
            }
        }
        if (callback != null) {
            callback.onTabSelected(tab);
        }
    }

    @Override
    public void onTabUnselected(Tab tab, FragmentTransaction transaction) {
        Fragment fragment = tabsAndFragments.get(tab);
        if (fragment != null && transaction != null && fragment.isAdded()) {
            transaction.hide(fragment);
        }
        if (callback != null) {
            callback.onTabUnselected(tab);
        }
    }

    @Override
    public void onTabReselected(Tab tab, FragmentTransaction transaction) {
        // the tab's fragment is already shown
    }

    /**
     * Tells the callback which tab the action bar selected first (its first tab, selected as it
     * was added).
     */
    public void showInitialFragment() {
        if (selectedTab != null && callback != null) {
            callback.onTabSelected(selectedTab);
        }
    }
}
