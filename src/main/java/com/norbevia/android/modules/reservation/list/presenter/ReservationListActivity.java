/*
 * Shows the user's reservations in three tabs (upcoming, completed, cancelled) and opens the
 * details screen for a tapped reservation. onCreate builds the tabs, footers and listeners and
 * takes the initial data from the launching intent's result extra. onResume binds that data and
 * may first fire a fresh form request after a network restart. Every async task reports back
 * through onResult, which dispatches on the result's runtime type. Form results replace formResult
 * and rebind the lists. Details contexts either fetch details remotely, open the details screen or
 * show an error. bindReservations also starts a one-off list refresh when online, and otherwise
 * shows offline footers with the last saved date.
 */
package com.norbevia.android.modules.reservation.list.presenter;

import static com.norbevia.android.ui.common.IntentExtraKey.FROM_LOCAL_DB_EXTRA_KEY;
import static com.norbevia.android.ui.common.IntentExtraKey.INVOKED_AFTER_NETWORK_RESTART_EXTRA_KEY;
import static com.norbevia.android.ui.common.IntentExtraKey.INVOKED_FROM_LIST_EXTRA_KEY;
import static com.norbevia.android.ui.common.IntentExtraKey.RESERVATION_DETAILS_EXTRA_KEY;
import static com.norbevia.android.ui.common.IntentExtraKey.RESERVATION_EXTRA_IS_CANCELED;
import static com.norbevia.android.ui.common.IntentExtraKey.RESERVATION_EXTRA_KEY;
import static com.norbevia.android.ui.common.IntentExtraKey.RESERVATION_RESULT;
import static com.norbevia.android.ui.common.IntentExtraKey.SIGNED_IN_USER_SEARCHED_ON_RES_FORM;
import static com.norbevia.android.common.service.PreferenceService.PreferenceKey.SAVED_RESERVATION_LIST_DATE;
import static com.norbevia.android.common.service.PreferenceService.PreferenceKey.SAVED_RESERVATION_LIST_USER;
import static com.norbevia.android.common.service.PreferenceService.PreferenceKey.UPDATE_NEEDED;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.norbevia.android.R;
import com.norbevia.android.common.navigation.LinkNavigator;
import com.norbevia.android.common.network.ConnectivityUtils;
import com.norbevia.android.common.util.ActivityMenuHelper;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.android.common.model.reservation.details.remote.ReservationDetailsRequestContext;
import com.norbevia.android.common.model.reservation.list.local.ReservationFormModel;
import com.norbevia.android.common.model.reservation.list.local.ReservationFormResult;
import com.norbevia.android.common.model.reservation.list.local.ReservationFormSuccessRemoteResult;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseTabActivity;
import com.norbevia.android.modules.common.presenter.dialog.ErrorDialogs;
import com.norbevia.android.modules.common.presenter.task.AsyncTaskRunner;
import com.norbevia.android.modules.common.presenter.task.ResultCallback;
import com.norbevia.android.modules.reservation.details.presenter.ReservationDetailsActivity;
import com.norbevia.android.modules.reservation.form.presenter.task.ReservationFormRequestCallback;
import com.norbevia.android.modules.reservation.list.model.ReservationListRequest;
import com.norbevia.android.modules.reservation.list.presenter.adapter.ReservationListItemArrayAdapter;
import com.norbevia.android.modules.reservation.list.presenter.util.ReservationDetailsLauncher;
import com.norbevia.android.modules.reservation.list.presenter.listener.FindReservationButtonListener;
import com.norbevia.android.modules.reservation.list.presenter.listener.ReservationSyncButtonListener;
import com.norbevia.android.modules.reservation.list.presenter.listener.ReservationItemClickListener;
import com.norbevia.android.modules.reservation.list.presenter.task.ReservationDetailsRequestCallback;
import com.norbevia.android.modules.reservation.list.presenter.task.ReservationListRequestCallback;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.modules.reservation.list.view.ReservationListSectionViews;
import com.norbevia.android.modules.reservation.list.view.ReservationListViews;
import com.norbevia.android.modules.reservation.shared.presenter.util.LastUpdatedFormatter;
import com.norbevia.android.modules.reservation.shared.presenter.util.ReservationErrorDialogs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the single ResultCallback for the form, list and details tasks it starts, so every
 * result arrives in onResult and is told apart by its type.
 */
public class ReservationListActivity extends HcomBaseTabActivity implements ResultCallback<Object> {

    /**
     * Rebuilt by initViews; holds the tab host and the view groups of the three sections.
     */
    private ReservationListViews views;
    /**
     * Last successful reservation data; bindReservations reads it, and openDetails uses it to
     * decide whether a reservation is cancelled.
     */
    private ReservationFormSuccessRemoteResult formResult;
    /**
     * True while formResult holds data that has not yet triggered a list refresh; bindReservations
     * clears it after starting one, so each fresh result causes at most one refresh.
     */
    private boolean hasResults;
    /**
     * Handle of the running details task, kept so the task can be cancelled.
     */
    private AsyncTask<Reservation, ?, ?> pendingRequest;
    /**
     * Read from the intent in onCreate and passed on unchanged to the details screen.
     */
    private boolean invokedFromList;

    @Override
    public final void onResult(Object result) {
        if (result instanceof ReservationFormResult) {
            ReservationFormResult formResult = (ReservationFormResult) result;
            if (formResult.hasErrors()) {
                ReservationErrorDialogs.showFormError(formResult, this, false);
            } else {
                // A form result without errors is expected to carry a success remote result, so
                // the cast assumes that type.
                this.formResult = (ReservationFormSuccessRemoteResult) formResult.getRemoteResult();
                hasResults = true;
                bindReservations();
            }
        } else if (result instanceof ReservationDetailsRequestContext) {
            // A details context means the previous details task has finished, so its handle is
            // dropped.
            pendingRequest = null;
            ReservationDetailsRequestContext detailsContext = (ReservationDetailsRequestContext) result;
            if (detailsContext.isFromLocalDb()) {
                // Details missing from the local copy must be fetched, but only when online and
                // when UPDATE_NEEDED is false; an absent preference counts as false.
                if (detailsContext.getReservationResult().getReservationDetails() == null) {
                    ConnectivityUtils.getInstance();
                    if (ConnectivityUtils.isOnline(this) && !PreferenceService.getInstance().getBooleanPreference(UPDATE_NEEDED, this, false)) {
                        if (pendingRequest != null) {
                            pendingRequest.cancel(true);
                        }
                        // The new details task reports back into this method with its own context.
                        pendingRequest = AsyncTaskRunner.execute(new ReservationDetailsRequestCallback(this, this, true), true,
                                new Reservation[]{detailsContext.getReservation()});
                    } else {
                        // Reached when offline or when an update is needed; either way the details
                        // cannot be fetched.
                        ReservationErrorDialogs.showConnectionError(this);
                    }
                } else {
                    // Locally stored details are complete, so the screen opens with isFromLocalDb
                    // set to true.
                    openDetails(detailsContext, true);
                }
            } else {
                if (detailsContext.hasFailed()) {
                    ReservationErrorDialogs.showRequestError(detailsContext, this);
                } else {
                    // Details fetched remotely are saved locally before the screen opens, so a
                    // later offline tap can use the local path above.
                    ReservationDetailsLauncher.saveReservationDetails(this, detailsContext.getReservationResult().getReservationDetails(), null);
                    openDetails(detailsContext, false);
                }
            }
        }
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public void onBackPressed() {
        // fromDeeplink is inherited and selects the back-navigation path that matches how the
        // screen was reached.
        if (fromDeeplink) {
            ActivityMenuHelper.navigateBackFromDeeplink(this);
        } else {
            ActivityMenuHelper.navigateBack(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.res_lis_p_reservationlist);

        final Intent intent = getIntent();

        // Read before any view work so that openDetails can forward it later.
        invokedFromList = intent.getBooleanExtra(INVOKED_FROM_LIST_EXTRA_KEY.getKey(), false);

        initViews();

        // Tab order matters: upcoming is index 0, so setCurrentTab(0) below selects it.
        addTab("tab_1", R.string.res_lis_p_reservationlist_txt_upcoming_reservation_text, R.id.res_lis_p_reservationlist_ll_upcoming_reservation_tab);
        addTab("tab_2", R.string.res_lis_p_reservationlist_txt_completed_reservation_text, R.id.res_lis_p_reservationlist_ll_completed_reservation_tab);
        addTab("tab_3", R.string.res_lis_p_reservationlist_txt_cancelled_reservation_text, R.id.res_lis_p_reservationlist_ll_cancelled_reservation_tab);

        views.tabHost.setCurrentTab(0);

        // Footers are added here, before bindSection sets each list's adapter.
        addFooter(views.upcoming.listView);
        addFooter(views.completed.listView);
        addFooter(views.cancelled.listView);

        initViews();

        // The extra may hold a raw ReservationResult, which is converted first, or an already
        // converted form result. Anything else, including null, leaves hasResults false and shows
        // an error.
        Serializable result = intent.getSerializableExtra(RESERVATION_RESULT.getKey());
        if (result instanceof ReservationResult) {
            result = ReservationFormRequestCallback.toFormResult((ReservationResult) result);
        }
        if (result instanceof ReservationFormSuccessRemoteResult) {
            formResult = (ReservationFormSuccessRemoteResult) result;
            hasResults = true;
        } else {
            hasResults = false;
            ErrorDialogs.showError(this, true, null);
        }

        // One instance of each listener is shared by all three sections.
        ReservationItemClickListener reservationItemClickListener = new ReservationItemClickListener(this, this);
        FindReservationButtonListener reservationClickListener = new FindReservationButtonListener(this);
        ReservationSyncButtonListener reservationFooterClickListener = new ReservationSyncButtonListener(this);

        views.cancelled.listView.setOnItemClickListener(reservationItemClickListener);
        views.completed.listView.setOnItemClickListener(reservationItemClickListener);
        views.upcoming.listView.setOnItemClickListener(reservationItemClickListener);

        views.upcoming.headerView.setOnClickListener(reservationClickListener);
        views.cancelled.headerView.setOnClickListener(reservationClickListener);
        views.completed.headerView.setOnClickListener(reservationClickListener);

        views.cancelled.footerLink.setOnClickListener(reservationFooterClickListener);
        views.upcoming.footerLink.setOnClickListener(reservationFooterClickListener);
        views.completed.footerLink.setOnClickListener(reservationFooterClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        ConnectivityUtils.getInstance();
        if (ConnectivityUtils.isOnline(this)) {
            // After a network restart, fresh form data is fetched once and the extra is removed so
            // later resumes skip it. If an update is needed the extra stays, and a later resume
            // tries again.
            if (getIntent().getBooleanExtra(INVOKED_AFTER_NETWORK_RESTART_EXTRA_KEY.getKey(), false)) {
                if (!PreferenceService.getInstance().getBooleanPreference(UPDATE_NEEDED, this, false)) {
                    AsyncTaskRunner.execute(new ReservationFormRequestCallback(this, this, true), true, new ReservationFormModel[0]);
                    getIntent().removeExtra(INVOKED_AFTER_NETWORK_RESTART_EXTRA_KEY.getKey());
                }
            }
        }

        // Binds on each resume while unrefreshed data is present.
        if (hasResults) {
            bindReservations();
        }

        SiteCatalystUtil.sendReport(new SiteCatalystReportParameterBuilder().setPagename(SiteCatalystPagename.VIEW_RESERVATION_LIST).setFromDeepLink(fromDeeplink).build());
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getSherlock().getMenuInflater().inflate(R.menu.res_lis_p_ab_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only the find-booking item is handled here; other items go to the superclass.
            case R.id.res_det_find_booking:
                new LinkNavigator().findBooking(this).navigate();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        views = new ReservationListViews(getWindow());
        // The tab host is set up with the local activity manager before addTab adds any tab.
        views.tabHost.setup(localActivityManager);
    }

    private void bindReservations() {
        // Only the upcoming section gets the upcoming flag, which makes its container visible and
        // is passed on to its adapter; the other two containers are set to GONE.
        bindSection(views.upcoming, formResult.getReservationUpcoming(), true, R.string.res_lis_p_reservationlist_txt_empty_list_upcoming_text);
        bindSection(views.completed, formResult.getReservationCompleted(), false, R.string.res_lis_p_reservationlist_txt_empty_list_completed_text);
        bindSection(views.cancelled, formResult.getReservationCancelled(), false, R.string.res_lis_p_reservationlist_txt_empty_list_cancelled_text);

        ConnectivityUtils.getInstance();
        if (ConnectivityUtils.isOnline(this) && !PreferenceService.getInstance().getBooleanPreference(UPDATE_NEEDED, this, false)) {
            // The refresh is skipped when a signed-in user searched on the reservation form.
            // Clearing hasResults afterwards stops onResume from repeating it.
            if (hasResults && !getIntent().getBooleanExtra(SIGNED_IN_USER_SEARCHED_ON_RES_FORM.getKey(), false)) {
                AsyncTaskRunner.execute(new ReservationListRequestCallback(this, this), true,
                        new ReservationListRequest[]{new ReservationListRequest(formResult, this, AppComponent.AppComponentHelper.get(this).userService().getUserKey())});
                hasResults = false;
            }
            // Online, so the offline footers are hidden in all three sections.
            views.upcoming.emptyFooter.setVisibility(View.GONE);
            views.cancelled.emptyFooter.setVisibility(View.GONE);
            views.completed.emptyFooter.setVisibility(View.GONE);

        } else {

            // Stays 0 unless the saved list belongs to the current user. For example, if the
            // stored user preference matches the current key, the saved list date is used; if not,
            // 0 goes to the formatter.
            long saveDate = 0;

            if (String.valueOf(AppComponent.AppComponentHelper.get(this).userService().getUserKey()).equals(PreferenceService.getInstance().getStringPreference(SAVED_RESERVATION_LIST_USER, this))) {
                saveDate = PreferenceService.getInstance().getLongPreference(SAVED_RESERVATION_LIST_DATE, this, 0l);
            }

            // One formatted string is shared by all three sections.
            final String sectionDate = LastUpdatedFormatter.format(saveDate, getString(R.string.res_lis_p_last_updated_text));
            views.upcoming.lastUpdatedText.setText(sectionDate);
            views.cancelled.lastUpdatedText.setText(sectionDate);
            views.completed.lastUpdatedText.setText(sectionDate);

            views.upcoming.emptyFooter.setVisibility(View.VISIBLE);
            views.cancelled.emptyFooter.setVisibility(View.VISIBLE);
            views.completed.emptyFooter.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Binds one section. A null list becomes an empty one so the adapter and the empty check
     * always get a list. An empty list shows the given message and hides the list container; a
     * non-empty list does the reverse.
     */
    private void bindSection(ReservationListSectionViews views, List<Reservation> reservations, boolean upcoming, int emptyMessageId) {
        views.container.setVisibility(upcoming ? View.VISIBLE : View.GONE);
        if (reservations == null) {
            reservations = new ArrayList<Reservation>();
        }
        views.listView.setAdapter(new ReservationListItemArrayAdapter(this, R.layout.res_lis_p_reservationlist_item, reservations, upcoming));
        if (ObjectUtils.isEmpty(reservations)) {
            views.emptyContainer.setVisibility(View.VISIBLE);
            views.emptyText.setText(getString(emptyMessageId));
            views.listContainer.setVisibility(View.GONE);
        } else {
            views.emptyContainer.setVisibility(View.GONE);
            views.listContainer.setVisibility(View.VISIBLE);
        }
    }

    private void addFooter(ListView listView) {
        // Inflated with a null parent, so the footer gets its layout params from the ListView when
        // added.
        View footer = getLayoutInflater().inflate(R.layout.res_lis_p_reservationlist_footer, null);
        listView.addFooterView(footer);
    }

    private void addTab(String tabId, int titleId, int contentId) {
        String title = getString(titleId);
        TabHost tabHost = views.tabHost;
        // Inflated against the tab widget with attachToRoot false, so layout params resolve
        // without attaching the view; addTab attaches it as the indicator.
        View tabView = getLayoutInflater().inflate(R.layout.res_lis_p_reservationlist_tab_indicator, tabHost.getTabWidget(), false);
        TextView titleView = (TextView) tabView.findViewById(android.R.id.title);
        titleView.setText(title);
        tabHost.addTab(tabHost.newTabSpec(tabId)
                .setIndicator(tabView)
                .setContent(contentId));
    }

    /**
     * Starts the details screen with the details, the reservation, the list flag and the
     * local-storage flag.
     */
    private void openDetails(ReservationDetailsRequestContext detailsContext, boolean isFromLocalDb) {
        Intent intent = new Intent();
        intent.putExtra(RESERVATION_DETAILS_EXTRA_KEY.getKey(), detailsContext.getReservationResult().getReservationDetails());
        intent.putExtra(RESERVATION_EXTRA_KEY.getKey(), detailsContext.getReservation());
        intent.putExtra(INVOKED_FROM_LIST_EXTRA_KEY.getKey(), invokedFromList);
        intent.putExtra(FROM_LOCAL_DB_EXTRA_KEY.getKey(), isFromLocalDb);

        // The cancelled flag is added only when a cancelled list exists. It relies on Reservation
        // equality through contains.
        if (null != formResult &&
                null != formResult.getReservationCancelled()) {
            intent.putExtra(RESERVATION_EXTRA_IS_CANCELED.getKey(), formResult.getReservationCancelled().contains(detailsContext.getReservation()));
        }

        intent.setClass(getApplicationContext(), ReservationDetailsActivity.class);
        startActivity(intent);
    }
}
