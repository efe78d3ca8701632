package com.norbevia.android.modules.tablet.common.tab;

import android.app.ActionBar;
import android.app.ActionBar.Tab;
import android.app.FragmentTransaction;

import com.norbevia.android.modules.tablet.reservation.list.presenter.fragment.ReservationListFragment;

import java.util.Map;

/**
 * Shows the list of reservations of the selected action bar tab in one container and hides the
 * others. Another listener, when given, hears of each change too.
 */
public class ReservationTabListener implements ActionBar.TabListener {

    private final Map<Tab, ReservationListFragment> tabFragments;

    private final int containerId;

    private final ActionBar.TabListener listener;

    private Tab selectedTab;

    public ReservationTabListener(Map<Tab, ReservationListFragment> tabFragments, int containerId, ActionBar.TabListener listener) {
        this.tabFragments = tabFragments;
        this.containerId = containerId;
        this.listener = listener;
    }

    @Override
    public void onTabSelected(Tab tab, FragmentTransaction transaction) {
        selectedTab = tab;
        ReservationListFragment fragment = tabFragments.get(tab);
        if (fragment != null) {
            // The list is added the first time its tab is selected, and only shown afterwards.
            if (fragment.isAdded()) {
                transaction.show(fragment);
            }
            else {
                transaction.add(containerId, fragment, String.valueOf(tab.getPosition()));
            }
        }
        if (listener != null) {
            listener.onTabSelected(tab, transaction);
        }
    }

    @Override
    public void onTabUnselected(Tab tab, FragmentTransaction transaction) {
        ReservationListFragment fragment = tabFragments.get(tab);
        if (fragment != null && fragment.isAdded()) {
            transaction.hide(fragment);
        }
        if (listener != null) {
            listener.onTabUnselected(tab, transaction);
        }
    }

    @Override
    public void onTabReselected(Tab tab, FragmentTransaction transaction) {
        if (listener != null) {
            listener.onTabReselected(tab, transaction);
        }
    }

    /**
     * Called once every tab is in the map: the lists of the tabs that are not selected stay hidden.
     */
    public void onTabsAdded() {
        for (Map.Entry<Tab, ReservationListFragment> entry : tabFragments.entrySet()) {
            if (entry.getKey() != selectedTab && entry.getValue().isAdded() && !entry.getValue().isHidden()) {
                entry.getValue().getFragmentManager().beginTransaction().hide(entry.getValue()).commit();
            }
        }
    }
}
