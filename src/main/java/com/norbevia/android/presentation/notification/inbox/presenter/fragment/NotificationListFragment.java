/*
 * Shows the inbox list, whose rows come from one NotificationAdapter. The adapter is created
 * lazily in getMessageAdapter and shared with a NotificationFooterPresenter. Two footer rows for
 * the local drive-direct and welcome messages are appended under the rows. The host activity must
 * implement NotificationListView, which onAttach checks and the adapter creation casts to. The
 * activated row's position is saved under "activated_position" and restored in onActivityCreated
 * by checking and clicking that row again.
 */
package com.norbevia.android.presentation.notification.inbox.presenter.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.norbevia.android.presentation.common.presenter.base.fragment.HcomBaseListFragment;
import com.norbevia.android.presentation.notification.inbox.adapter.NotificationAdapter;
import com.norbevia.android.presentation.notification.inbox.view.NotificationListView;
import com.norbevia.android.presentation.notification.inbox.presenter.footer.NotificationFooterPresenter;
import com.norbevia.android.logic.analytics.AnalyticsTracker;
import com.salesforce.marketingcloud.MarketingCloudSdk;

/**
 * A Fragment representing a list of Messages. List items can be given an
 * 'activated' state upon selection.
 * <p/>
 * Activities containing this fragment MUST implement the {@link NotificationListView}
 * interface.
 */
public class NotificationListFragment extends HcomBaseListFragment {

    /**
     * Only reached through getMessageAdapter, which creates it on first use.
     */
    private NotificationAdapter messageAdapter;

    private NotificationFooterPresenter footerPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getMessageAdapter builds the adapter here if needed, so the footer presenter and the
        // list use the same instance.
        footerPresenter = new NotificationFooterPresenter(getActivity(), getMessageAdapter());

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = getListView();
        listView.setBackgroundColor(Color.WHITE);
        // A fully transparent color hides the dividers between rows.
        listView.setDivider(new ColorDrawable(0x00000000));

        // Footers show in the order added, so the drive-direct footer sits above the welcome
        // footer; both are added before setListAdapter, which older Android versions require for
        // footer views.
        addDriveDirectFooter(listView);
        addWelcomeFooter(listView);

        setListAdapter(getMessageAdapter());
    }

    private void addDriveDirectFooter(ListView view) {
        View footerDriveDirect = footerPresenter.createDriveDirectFooter();

        // Each footer is bound with its own read-state preference key and notification type.
        footerPresenter.bindFooter(footerDriveDirect, view, 2, AnalyticsTracker.PreferenceKey.LOCAL_MESSAGE_DRIVE_DIRECT_READ,
                LocalNotificationType.DRIVE_DIRECT);

        view.addFooterView(footerDriveDirect);
    }

    private void addWelcomeFooter(ListView listView) {
        View footerWelcome = footerPresenter.createWelcomeFooter();

        footerPresenter.bindFooter(footerWelcome, listView, 1, AnalyticsTracker.PreferenceKey.LOCAL_MESSAGE_READ,
                LocalNotificationType.WELCOME);

        listView.addFooterView(footerWelcome);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restores the row saved in onSaveInstanceState; with no saved state nothing is activated
        // here.
        if (savedInstanceState != null && savedInstanceState.containsKey("activated_position")) {
            activatePosition(savedInstanceState.getInt("activated_position"));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails at attach time, since the adapter is built with the activity cast to
        // NotificationListView.
        if (!(activity instanceof NotificationListView)) {
            throw new IllegalStateException("Activity must implement OnMessageClickListener.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The position is saved only when a row is activated, so otherwise the restore branch
        // finds no key.
        if (getMessageAdapter().getActivatedPosition() != ListView.INVALID_POSITION) {
            outState.putInt("activated_position", getMessageAdapter().getActivatedPosition());
        }
    }

    /**
     * Enabling single-choice mode also activates row 0 at once.
     */
    public void setActivateOnItemClick(boolean activateOnItemClick) {
        getListView().setChoiceMode(
                activateOnItemClick ?
                        ListView.CHOICE_MODE_SINGLE :
                        ListView.CHOICE_MODE_NONE);

        if (activateOnItemClick) {
            activatePosition(0);
        }
    }

    /**
     * Simulates a click of an item and highlights it in the list.
     */
    private void activatePosition(final int position) {

        final ListView listView = getListView();

        if (position != ListView.INVALID_POSITION) {
            // The click is posted to a Handler so it runs after the current main-thread work, not
            // inside the calling lifecycle method.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The adapter is asked for the row at this position with no recycled view and
                    // no parent, and the click is performed on that returned row rather than on
                    // the one on screen.
                    listView.getAdapter().getView(position, null, null).performClick();
                }
            });
        }

        // A valid position is checked itself. An invalid position unchecks the adapter's
        // activated row.
        listView.setItemChecked(position != ListView.INVALID_POSITION ? position
                : getMessageAdapter().getActivatedPosition(), position != ListView.INVALID_POSITION);

    }

    private NotificationAdapter getMessageAdapter() {
        if (messageAdapter == null) {
            // The Marketing Cloud SDK instance is passed only when isReady reports true, otherwise
            // null; the activity serves as both context and NotificationListView.
            messageAdapter = new NotificationAdapter(MarketingCloudSdk.isReady() ? MarketingCloudSdk.getInstance() : null, getActivity(), (NotificationListView) getActivity());
        }

        return messageAdapter;
    }
}
