/*
 * Shows the navigation drawer as a list, built at first from the injected drawerItems map through
 * drawerItemMapper and then replaced by whatever list drawerViewModel publishes. The host activity
 * has to implement both DrawerNavigationListener, for the selected item id, and
 * DrawerControllable, for opening and closing the drawer. Dependencies are injected in onAttach,
 * which runs before onActivityCreated builds the adapter and starts observing. Clicks close the
 * drawer and run the item's action. Refreshes and successful login results remap the items and ask
 * the view model to load again.
 */
package com.norbevia.android.presentation.common.navigation.drawer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.navigation.drawer.viewmodel.DrawerViewModel;
import com.norbevia.android.presentation.common.presenter.base.fragment.HcomBaseListFragment;
import com.norbevia.android.presentation.homepage.presenter.data.loader.HomepageDataPresenter;

import core.base.app.di.component.FragmentComponent;
import core.base.app.ui.common.auth.callback.LoginCallback;
import core.base.app.ui.common.dialog.login.LoginDialogBuilder;

import java.util.Map;

import javax.inject.Inject;

public class DrawerMenuFragment extends HcomBaseListFragment implements DrawerAdapter.Listener, LoginCallback {

    @Inject
    DrawerItemMapper drawerItemMapper;

    @Inject
    DrawerViewModel drawerViewModel;

    @Inject
    Map<String, DrawerItem> drawerItems;

    @Inject
    HomepageDataPresenter homepageDataPresenter;

    private DrawerAdapter adapter;

    /**
     * The host must implement DrawerNavigationListener, or this cast throws ClassCastException;
     * onActivityCreated checks only DrawerControllable.
     */
    private String getSelectedItemId() {
        return ((DrawerNavigationListener) getBaseActivity()).getSelectedDrawerItemId();
    }

    private DrawerController getDrawerController() {
        return ((DrawerControllable) getBaseActivity()).getDrawerController();
    }

    private void setupAdapter() {
        // The adapter starts from the mapped injected map and also gets the host's selected item
        // id.
        adapter = new DrawerAdapter(getActivity(), drawerItemMapper.map(drawerItems), getSelectedItemId());
        adapter.setListener(this);
        setListAdapter(adapter);
    }

    @Override
    public void showLoginPrompt() {
        new LoginDialogBuilder().prepare(this, false).show();
        getDrawerController().closeDrawer();
    }

    /**
     * Shows the remapped map at once, then asks the view model to load; the observer set up in
     * onActivityCreated swaps in its result when it emits. This needs adapter, so it must not run
     * before onActivityCreated.
     */
    public void refreshDrawer() {
        adapter.setItems(drawerItemMapper.map(drawerItems));
        adapter.notifyDataSetChanged();
        drawerViewModel.loadDrawerItems();
    }

    @Override
    public void onRefresh() {
        // The host is refreshed first, then the homepage data, then the drawer itself.
        getBaseActivity().onRefresh();
        homepageDataPresenter.reload();
        refreshDrawer();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!(getActivity() instanceof DrawerControllable)) {
            throw new IllegalStateException("Activity needs to implement DrawerControllable!");
        }

        setupAdapter();
        // The observer is bound to this fragment's lifecycle and is registered before
        // loadDrawerItems, so the loaded list is delivered to it.
        drawerViewModel.getDrawerItems().observe(this, items -> {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        });
        drawerViewModel.loadDrawerItems();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 63 with result 63 or 64 reloads user data, content and drawer; every other
        // combination goes to the default handling.
        if (requestCode == 63 && (resultCode == 63 || resultCode == 64)) {
            getBaseActivity().reloadUserData();
            getBaseActivity().refreshContent();
            refreshDrawer();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Injection happens here so the @Inject fields are set before onActivityCreated reads
        // them.
        FragmentComponent.Companion.create(this).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hcom_drawer, container, false);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        DrawerItem drawerItem = adapter.getItem(position);
        if (drawerItem.isEnabled()) {
            getDrawerController().closeDrawer();
            // Picking the item that is already selected only closes the drawer and runs no action.
            if (!getSelectedItemId().equals(drawerItem.getId())) {
                drawerItem.getAction().execute(getBaseActivity(), v, this);
            }
        }
    }

}
