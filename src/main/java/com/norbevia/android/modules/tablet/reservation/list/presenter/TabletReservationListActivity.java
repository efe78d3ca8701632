/*
 * Shows the guest's reservations on a tablet as action-bar tabs (upcoming, completed, cancelled),
 * each backed by a ReservationListFragment, with a details pane beside them. initData reads the
 * reservation result and launch options from the intent, builds the tabs through addReservationTab
 * and may call showReservation right away. List fragments call back into showReservation, which
 * picks the tab and reservation and swaps the details pane between ReservationDetailsFragment and
 * NoReservationsFragment in one transaction. The tabFragments map, the two pane fragments and the
 * showOnMap and showReviewForm flags are shared state between initData and showReservation.
 */
package com.norbevia.android.modules.tablet.reservation.list.presenter;

import android.app.ActionBar;
import android.app.ActionBar.Tab;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.common.navigation.LinkNavigator;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.android.common.model.reservation.list.local.ReservationFormSuccessRemoteResult;
import com.norbevia.android.session.user.state.ContextHolder;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.presenter.dialog.ErrorDialogs;
import com.norbevia.android.modules.tablet.common.tab.ReservationTabListener;
import com.norbevia.android.modules.tablet.common.actionbar.account.presenter.fragment.TabletAccountActionBarFragment;
import com.norbevia.android.modules.tablet.common.actionbar.callus.launcher.CallUsLauncher;
import com.norbevia.android.modules.tablet.common.activity.TabletActionBarBaseActivity;
import com.norbevia.android.modules.tablet.reservation.FindBookingsLauncher;
import com.norbevia.android.modules.tablet.reservation.list.layout.ReservationWindowHelper;
import com.norbevia.android.modules.tablet.reservation.list.presenter.callback.ReservationSelectionCallback;
import com.norbevia.android.modules.tablet.reservation.list.presenter.fragment.NoReservationsFragment;
import com.norbevia.android.modules.tablet.reservation.list.presenter.fragment.ReservationDetailsFragment;
import com.norbevia.android.modules.tablet.reservation.list.presenter.fragment.ReservationListFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TabletReservationListActivity extends TabletActionBarBaseActivity implements ReservationSelectionCallback {

    /**
     * Null when the result extra is missing or of another type; in that case no tabs are built and
     * tabFragments stays null.
     */
    private ReservationFormSuccessRemoteResult reservationFormResult;
    /**
     * Supplies the details container that both pane fragments are placed in.
     */
    private ReservationWindowHelper windowHelper;
    /**
     * Created lazily on the first empty selection; it shares the details container with
     * reservationDetailsFragment, and showReservation leaves at most one of the two visible.
     */
    private NoReservationsFragment noReservationsFragment;
    /**
     * Created lazily on the first non-empty selection and reused afterwards by hiding and showing
     * it rather than replacing it.
     */
    private ReservationDetailsFragment reservationDetailsFragment;
    /**
     * Read from the intent; while true, every shown reservation is passed to the details fragment
     * as a deferred click instead of being set directly.
     */
    private boolean showOnMap;
    /**
     * Read from the intent and cleared the first time a reservation is shown, so the review form
     * opens only once.
     */
    private boolean showReviewForm;

    /**
     * List of reservations fragments added as tabs, in tab order.
     */
    private Map<Tab, ReservationListFragment> tabFragments;

    /**
     * Selects the tab that holds the given reservation, or the first tab when none does, and fills
     * the details pane; a null reservation means the first entry of the chosen tab, and an empty
     * tab gives the placeholder.
     */
    @Override
    public final void showReservation(Reservation reservationToShow) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // first tab is the default selection
        ReservationListFragment defaultListFragment = tabFragments.get(getActionBar().getTabAt(0));
        ReservationListFragment selectedListFragment = defaultListFragment;
        Reservation selectedReservation = reservationToShow;

        // The map is a LinkedHashMap filled in the same order as the tabs were added, so loop
        // index i matches the action-bar tab index passed to setSelectedNavigationItem.
        for (int i = 0, size = new ArrayList<ReservationListFragment>(tabFragments.values()).size(); i < size; i++) {
            selectedListFragment = new ArrayList<ReservationListFragment>(tabFragments.values()).get(i);
            // Matching uses List.indexOf, so the reservation is found by equals, not by identity.
            if (selectedListFragment.getReservations().indexOf(reservationToShow) != -1) {
                getActionBar().setSelectedNavigationItem(i);
                break;
            }
            // falls back to the first tab when no tab contains the reservation
            selectedListFragment = defaultListFragment;
        }

        // With a null argument, e.g. a first tab of three reservations yields its first one, while
        // an empty first tab leaves selectedReservation null and takes the placeholder branch.
        if (selectedReservation == null && selectedListFragment != null && ObjectUtils.isNotEmpty(selectedListFragment.getReservations())) {
            selectedReservation = selectedListFragment.getReservations().get(0);
        }

        if (selectedReservation != null) {
            // hide placeholder fragment
            if (noReservationsFragment != null && noReservationsFragment.isAdded()) {
                transaction.hide(noReservationsFragment);
            }

            // show details widget
            if (reservationDetailsFragment == null) {
                reservationDetailsFragment = new ReservationDetailsFragment();
                // replace clears whatever else sits in the details container, including the
                // placeholder, before adding the details fragment under its class-name tag.
                transaction.replace(windowHelper.detailsContainer.getId(), reservationDetailsFragment, ReservationDetailsFragment.class.getName());
            }
            else {
                if (reservationDetailsFragment.isHidden()) {
                    transaction.show(reservationDetailsFragment);
                }
            }

            // fromDeeplink is set before the reservation is handed over so the details fragment
            // already knows the launch source when it loads.
            reservationDetailsFragment.setFromDeeplink(fromDeeplink);
            // Highlights the reservation in the list of the tab that was just selected.
            selectedListFragment.selectReservation(selectedReservation);

            if (showOnMap) {
                reservationDetailsFragment.deferReservationClick(selectedReservation);
            }
            else if (showReviewForm) {
                showReviewForm = false;
                reservationDetailsFragment.deferReservationLoad(selectedReservation);
            }
            else {
                reservationDetailsFragment.setReservation(selectedReservation);
            }
        }
        else {
            // hide details fragment
            if (reservationDetailsFragment != null && reservationDetailsFragment.isAdded()) {
                transaction.hide(reservationDetailsFragment);
            }

            // show placeholder fragment
            if (noReservationsFragment == null) {
                noReservationsFragment = new NoReservationsFragment();
                transaction.replace(windowHelper.detailsContainer.getId(), noReservationsFragment, NoReservationsFragment.class.getName());
            }
            else {
                if (noReservationsFragment.isHidden()) {
                    transaction.show(noReservationsFragment);
                }
            }
        }
        // One commit applies the hide, show and replace steps together, so the pane never shows
        // both fragments at once.
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tab_res_p_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.tab_res_action_bar_find_bookings:
                FindBookingsLauncher.start(this, fromDeeplink);
                handled = true;
                break;
            case R.id.tab_actionbar_call_us:
                CallUsLauncher.show(this, findViewById(item.getItemId()));
                break;
            case R.id.tab_res_action_bar_welcome_rewards:
                new LinkNavigator().toWelcomeRewards(this).navigate();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The rewards item stays only for a signed-in user who also has rewards; all other cases
        // remove it before the menu is shown.
        if (!ContextHolder.INSTANCE.isSignedIn() || !ContextHolder.INSTANCE.hasWelcomeRewards()) {
            menu.removeItem(R.id.tab_res_action_bar_welcome_rewards);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.tab_res_lis_p_reservationlist);
    }

    @Override
    protected final void initData() {
        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is absent, which fails the instanceof
        // check and leads to the error dialog.
        Serializable reservationsSerializable = intent.getSerializableExtra(IntentExtraKey.TABLET_RESERVATION_RESULT.getKey());
        if (reservationsSerializable instanceof ReservationFormSuccessRemoteResult) {
            reservationFormResult = (ReservationFormSuccessRemoteResult) reservationsSerializable;
        }
        else {
            reservationFormResult = null;
            ErrorDialogs.showError(this, true, null);
        }

        windowHelper = new ReservationWindowHelper(getWindow());

        if (ContextHolder.INSTANCE.isSignedIn()) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // Added with a tag only and no container id, so this fragment gets no place in the
            // layout.
            transaction.add(new TabletAccountActionBarFragment(), TabletAccountActionBarFragment.class.getSimpleName());
            transaction.commit();
        }

        ActionBar actionbar = getActionBar();
        // Tab navigation mode is set even when no tabs follow because the result was missing.
        actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        if (reservationFormResult != null) {
            tabFragments = new LinkedHashMap<Tab, ReservationListFragment>();
            ReservationTabListener tabListener = new ReservationTabListener(tabFragments, R.id.tab_res_lis_p_reservationlist_left_container, null);

            // The upcoming tab is added when it has entries or when all three lists are empty, so
            // at least one tab always exists; e.g. upcoming empty and cancelled with two entries
            // gives only a cancelled tab.
            if (ObjectUtils.isNotEmpty(reservationFormResult.getReservationUpcoming())
                    || ObjectUtils.isEmpty(reservationFormResult.getReservationUpcoming()) && ObjectUtils.isEmpty(reservationFormResult.getReservationCancelled())
                            && ObjectUtils.isEmpty(reservationFormResult.getReservationCompleted())) {
                Tab tab = actionbar.newTab();
                tab.setText(buildTabTitle(R.string.res_lis_p_reservationlist_txt_upcoming_reservation_text, reservationFormResult.getReservationUpcoming()));
                addReservationTab(tab, tabFragments, tabListener, reservationFormResult.getReservationUpcoming());
            }

            if (ObjectUtils.isNotEmpty(reservationFormResult.getReservationCompleted())) {
                Tab tab = actionbar.newTab();
                tab.setText(buildTabTitle(R.string.res_lis_p_reservationlist_txt_completed_reservation_text, reservationFormResult.getReservationCompleted()));
                addReservationTab(tab, tabFragments, tabListener, reservationFormResult.getReservationCompleted());
            }

            if (ObjectUtils.isNotEmpty(reservationFormResult.getReservationCancelled())) {
                Tab tab = actionbar.newTab();
                tab.setText(buildTabTitle(R.string.res_lis_p_reservationlist_txt_cancelled_reservation_text, reservationFormResult.getReservationCancelled()));
                addReservationTab(tab, tabFragments, tabListener, reservationFormResult.getReservationCancelled());
            }

            // Called once after the last tab so the listener can act on the complete tab set.
            tabListener.onTabsAdded();
        }

        // retrieving extra ReservationToShow
        Bundle extras = getIntent().getExtras();
        Reservation reservationToShow = extras != null ? (Reservation) extras.getSerializable(IntentExtraKey.RESERVATION_TO_SHOW.getKey()) : null;
        showOnMap = getIntent().getBooleanExtra(IntentExtraKey.TABLET_RESERVATION_LOAD_MAP.getKey(), false);

        showReviewForm = getIntent().getExtras() != null && getIntent().getExtras().getBoolean(IntentExtraKey.RESERVATION_SHOW_REVIEW_FORM.getKey(), false);

        // showReservation needs the tabs, so it is skipped when the result was missing or no
        // reservation was requested.
        if (reservationToShow != null && tabFragments != null) {
            showReservation(reservationToShow);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SiteCatalystUtil.sendReport(new SiteCatalystReportParameterBuilder().setPagename(SiteCatalystPagename.TABLET_YOUR_BOOKINGS_FORM_SUCCESS).setFromDeepLink(fromDeeplink).build());
    }

    private String buildTabTitle(int tabTitleResourceId, List<Reservation> listForTabItem) {
        // A null list counts as zero, so a label L with two reservations gives "L (2)" and a null
        // list gives "L (0)".
        return String.format("%s (%d)", getText(tabTitleResourceId), (listForTabItem != null ? listForTabItem.size() : 0));
    }

    private void addReservationTab(Tab tab, final Map<Tab, ReservationListFragment> fragmentMap, ReservationTabListener tabListener,
            final List<Reservation> listForTabItem) {
        // The fragment goes into the shared map before addTab because the first tab added to an
        // ActionBar is selected at once, and the listener holds the same map.
        fragmentMap.put(tab, new ReservationListFragment(listForTabItem, this));
        tab.setTabListener(tabListener);
        getActionBar().addTab(tab);
    }

}
