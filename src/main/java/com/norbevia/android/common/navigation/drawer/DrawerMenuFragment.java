/*
 * Shows the navigation drawer's menu as a list and turns taps into actions on the hosting
 * activity. Once the activity exists, it fills a DrawerMenuAdapter with a fresh DrawerMenuItems
 * list and registers itself as the adapter's callback target. A tap closes the drawer and runs the
 * item's action unless that item is the one the activity reports as selected. A login request
 * either navigates directly or starts a login screen for a result, and that result or an account
 * change refreshes the activity and rebuilds the items.
 */
package com.norbevia.android.common.navigation.drawer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.common.navigation.Navigator;
import com.norbevia.android.common.navigation.helper.NavigationHelper;
import com.norbevia.android.common.navigation.login.LoginNavigator;
import com.norbevia.android.logic.login.LoginChecker;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseListFragment;
import com.norbevia.android.modules.common.presenter.dialog.DialogBuilder;
import com.norbevia.android.modules.common.presenter.listener.AccountListener;

import java.util.List;

/**
 * Fragment for the drawer, which contains menu items.
 */
public class DrawerMenuFragment extends HcomBaseListFragment implements DrawerMenuListener, AccountListener {

    /**
     * Null until onActivityCreated; onListItemClicked and reloadItems use it without a check, so
     * neither may run before then.
     */
    private DrawerMenuAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hcom_drawer, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Checked up front so that a host without a drawer fails here with a clear message, not
        // later with a ClassCastException.
        if (!(getActivity() instanceof DrawerControllable)) {
            throw new IllegalStateException("Activity needs to implement DrawerControllable!");
        }
        // The selection is read once here for the adapter; later clicks ask the activity again.
        adapter = new DrawerMenuAdapter(getActivity(), DrawerMenuItems.create(), getSelectedItem());
        adapter.listener = this;
        setAdapter(adapter);
    }

    @Override
    public final void onListItemClicked(ListView l, View v, int position, long id) {
        super.onListItemClicked(l, v, position, id);
        DrawerItem drawerItem = adapter.getItem(position);
        // ignore non-clickable items
        if (drawerItem.clickable) {
            // The drawer closes for every clickable item, including the selected one, which then
            // does nothing more.
            getDrawerController().closeDrawer();
            if (!getSelectedItem().equals(drawerItem)) {
                drawerItem.action.perform((HcomBaseActivity) getActivity(), v, this);
            }
        }
    }

    @Override
    public final void onLoginRequested() {
        new NavigationHelper();
        Navigator navigator;
        // A logged-in user goes straight to the helper's navigator; otherwise a LoginNavigator
        // starts the login screen for a result.
        if (LoginChecker.isLoggedIn(getActivity())) {
            navigator = NavigationHelper.createNavigator(getActivity());
        } else {
            LoginNavigator loginNavigator = new LoginNavigator(this, new Intent(), new DialogBuilder());
            navigator = loginNavigator;
            loginNavigator.forResult = true;
            // The request code must match the check in onActivityResult, which also expects this
            // value as the result code.
            loginNavigator.requestCode = 63;
        }
        navigator.navigate();
        // Runs on both paths, after navigation has started.
        getDrawerController().closeDrawer();
    }

    @Override
    public final void onAccountChanged() {
        ((HcomBaseActivity) getActivity()).refreshAfterAccountChange();
        // The activity refreshes first and then the menu is rebuilt, so the items match the new
        // account.
        reloadItems();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result whose request and result codes both equal the login code counts, so a
        // cancelled login goes to the base class.
        if (requestCode == 63 && resultCode == 63) {
            ((HcomBaseActivity) getActivity()).onLoginResult();
            reloadItems();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void reloadItems() {
        DrawerMenuAdapter drawerAdapter = adapter;
        // A new list replaces the old items, while the adapter instance and its listener stay.
        List<DrawerItem> items = DrawerMenuItems.create();
        drawerAdapter.clear();
        drawerAdapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    private DrawerController getDrawerController() {
        // The host must also extend HcomBaseActivity and implement DrawerItemProvider, or these
        // casts throw; only DrawerControllable is checked earlier.
        return ((DrawerControllable) (HcomBaseActivity) getActivity()).getDrawerController();
    }

    private DrawerItem getSelectedItem() {
        return ((DrawerItemProvider) (HcomBaseActivity) getActivity()).getSelectedDrawerItem();
    }
}
