/*
 * Builds the drawer's rows once in onCreate, hands them to a DrawerMenuAdapter and turns taps into
 * navigation or sign-out. onListItemClick reads the tapped row from the adapter, runs the action
 * chosen by its id, then closes the drawer through the host activity's drawer controller. onCreate
 * always includes the sign-out row, and refreshSignOutItem later removes or restores it to match
 * the signed-in state before asking the adapter to redraw. The fragment registers itself with the
 * adapter as its DrawerMenuListener, which is how onSignInRequested is reached.
 */
package com.norbevia.android.modules.chp.navigationdrawer;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.common.navigation.LinkNavigator;
import com.norbevia.android.common.navigation.NavigationLauncher;
import com.norbevia.android.modules.authentication.signout.presenter.asynctask.SignOutAsyncTask;
import com.norbevia.android.modules.chp.menu.presenter.CHPMenuActivity;
import com.norbevia.android.modules.chp.menu.presenter.listener.DealsClickListener;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.task.AsyncTaskRunner;
import com.norbevia.android.modules.tablet.reservation.presenter.navigation.TabletReservationListNavigator;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;
import com.norbevia.android.session.user.state.ContextHolder;
import com.norbevia.android.ui.common.navigation.action.ReservationListNavigator;
import com.norbevia.android.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawer list for the CHP menu. The host activity must be a CHPMenuActivity, which also observes
 * the sign-out task, because click handling casts getActivity() to both.
 */
public class DrawerMenuFragment extends ListFragment implements DrawerMenuListener {

    /**
     * Rows in display order, built in onCreate; refreshSignOutItem edits this list and then
     * notifies the adapter.
     */
    private List<DrawerMenuItem> menuItems;
    /**
     * Kept as a field so refreshSignOutItem can remove and later re-insert this same object.
     */
    private DrawerMenuEntry signOutItem;
    private DrawerMenuAdapter menuAdapter;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        menuItems = new ArrayList<DrawerMenuItem>();
        signOutItem = new DrawerMenuEntry(3, R.string.chp_nav_p_sign_out, R.drawable.account);

        menuItems.add(new DrawerMenuEntry(0, R.string.chp_nav_p_deals, R.drawable.drawer_deals));

        // section header
        menuItems.add(new DrawerMenuHeader());
        menuItems.add(new DrawerMenuEntry(1, R.string.chp_nav_p_manage_bookings, R.drawable.account));
        menuItems.add(new DrawerMenuEntry(2, R.string.chp_nav_p_wr, R.drawable.wr));
        // Sign-out lands at index 4, after deals, the header, bookings and rewards, on phones and
        // tablets alike.
        menuItems.add(signOutItem);

        // not tablet
        if (!DeviceUtils.isTablet(HotelsAndroidApplication.getAppContext())) {
            // Only phones get this entry, so case 4 in onListItemClick is reached only there.
            menuItems.add(new DrawerMenuEntry(4, R.string.tab_chp_p_menu_info, R.drawable.information));
        }

        menuItems.add(new DrawerMenuEntry(5, R.string.tab_chp_p_menu_feedback, R.drawable.feedback));
        menuItems.add(new DrawerMenuEntry(6, R.string.chp_nav_p_settings, R.drawable.settings));

        menuAdapter = new DrawerMenuAdapter(getActivity(), menuItems);
        menuAdapter.setListener(this);
        this.setListAdapter(menuAdapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view; as a ListFragment
        // layout it needs a ListView with the id android.R.id.list for setListAdapter to bind to.
        return inflater.inflate(R.layout.chp_drawer, container, false);
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        DrawerMenuItem item = menuAdapter.getItem(position);

        // Non-clickable rows do nothing and leave the drawer open; a clickable row whose id has no
        // case still closes it.
        if(item.clickable) {
            // Case values line up with the first number given to each DrawerMenuEntry in onCreate.
            switch (item.id) {
                case 0:
                    new DealsClickListener(getActivity()).onClick(v);
                    break;

                case 1:
                    // Tablets open the tablet reservation list screen, phones the standard one.
                    if (DeviceUtils.isTablet(this.getActivity()))
                        new TabletReservationListNavigator(getActivity(), false, true).navigate();
                    else
                        new ReservationListNavigator(getActivity()).navigate();
                    break;

                case 2:
                    new LinkNavigator().toWelcomeRewards(this.getActivity()).navigate();
                    break;

                case 3:
                    // The host activity (a CHPMenuActivity) observes the sign-out task.
                    AsyncTaskRunner.execute(new SignOutAsyncTask(getActivity(), (AsyncTaskObserver<Object>) getActivity(), false), false, new Void[0]);
                    break;

                case 4: {
                    LinkNavigator linkNavigator = new LinkNavigator();
                    FragmentActivity activity = getActivity();
                    new NavigationLauncher(activity, linkNavigator.infoDestination, linkNavigator.infoParameters).open();
                    break;
                }

                case 5:
                    new LinkNavigator().feedbackLink(this.getActivity()).navigate();
                    break;

                case 6:
                    new LinkNavigator().settingsLink(this.getActivity()).open();
                    break;
            }

            ((CHPMenuActivity) getActivity()).getDrawerController().drawerLayout.closeDrawers();
        }
    }

    public final void refreshSignOutItem() {
        ContextHolder contextHolder = ContextHolder.INSTANCE;
        getActivity();
        if (!contextHolder.isSignedIn()) { // not signed-in
            menuItems.remove(signOutItem);
        } else {
            // Index 4 restores the place the row had in onCreate, which is safe because only this
            // row is ever removed, so at least four rows remain; the contains check stops a second
            // copy, and removing an absent row above does nothing.
            if (!menuItems.contains(signOutItem)) menuItems.add(4, signOutItem);
        }

        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the sign-in screen and then closes the drawer, the same closing step as a handled row
     * click.
     */
    @Override
    public final void onSignInRequested() {
        new LinkNavigator().signInLink(this.getActivity(), false).navigate();
        ((CHPMenuActivity) getActivity()).getDrawerController().drawerLayout.closeDrawers();
    }
}
