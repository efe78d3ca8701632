/*
 * Lists inbox messages from NotificationListAdapter, with two local messages, Drive Direct and
 * welcome, added as list footers through NotificationListFooterBinder. The host activity has to
 * implement OnMessageClickListener: onAttach enforces this, and the adapter is built with the
 * activity cast to that type. getSelection creates the adapter lazily, so the footer binder in
 * onCreate and the list in onViewCreated share one instance. The activated position is saved in
 * onSaveInstanceState and re-activated in onActivityCreated. Activating a row posts a click on
 * that row's view and marks it checked in the list.
 */
package com.norbevia.android.modules.notification.inbox.presenter.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseListFragment;
import com.norbevia.android.modules.notification.inbox.adapter.NotificationListAdapter;
import com.norbevia.android.modules.notification.inbox.listener.OnMessageClickListener;
import com.norbevia.android.modules.notification.inbox.presenter.footer.NotificationListFooterBinder;
import com.norbevia.android.storage.preferences.PreferencesManager;

public class NotificationListFragment extends HcomBaseListFragment {

    /**
     * Created in onCreate and used in onViewCreated, so it exists before any footer is built.
     */
    private NotificationListFooterBinder footerBinder;
    /**
     * Reached only through getSelection, which creates it on first use.
     */
    private NotificationListAdapter selection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSelection casts the activity here, which depends on the onAttach check having passed.
        footerBinder = new NotificationListFooterBinder(getActivity(), getSelection());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView list = getListView();

        list.setBackgroundColor(Color.WHITE);
        list.setDivider(new ColorDrawable(Color.TRANSPARENT));

        // Footers appear in the order they are added, so the Drive Direct footer sits above the
        // welcome footer.
        addDriveDirectFooter(list);
        addWelcomeFooter(list);

        // The adapter is set after the footers are added to the list.
        setListAdapter(getSelection());
    }

    private void addDriveDirectFooter(ListView list) {
        View footerDriveDirectView = footerBinder.createDriveDirectFooter();
        // Passes the list, a read-state preference key and the fragment type to use for this
        // footer.
        footerBinder.bindFooter(
                footerDriveDirectView,
                list,
                2,
                PreferencesManager.Key.LOCAL_MESSAGE_DRIVE_DIRECT_READ,
                NotificationFragmentType.DRIVE_DIRECT
        );
        list.addFooterView(footerDriveDirectView);
    }

    private void addWelcomeFooter(ListView list) {
        View footerWelcomeView = footerBinder.createWelcomeFooter();
        footerBinder.bindFooter(
                footerWelcomeView,
                list,
                1,
                PreferencesManager.Key.LOCAL_MESSAGE_READ,
                NotificationFragmentType.WELCOME
        );
        list.addFooterView(footerWelcomeView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the row saved in onSaveInstanceState; on a first start there is no bundle and
        // nothing is activated.
        if (savedInstanceState != null && savedInstanceState.containsKey("activated_position")) {
            activatePosition(savedInstanceState.getInt("activated_position"));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time, instead of later when getSelection casts the activity.
        if (!(activity instanceof OnMessageClickListener)) {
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
        // Saves the position only when one is activated; example: row 3 activated is saved as 3
        // and restored through activatePosition(3).
        if (getSelection().getActivatedPosition() != ListView.INVALID_POSITION) {
            outState.putInt("activated_position", getSelection().getActivatedPosition());
        }
    }

    /**
     * Turning single choice on also activates row 0; turning it off only changes the choice mode.
     */
    public void setSingleChoice(boolean singleChoice) {
        getListView().setChoiceMode(singleChoice ? ListView.CHOICE_MODE_SINGLE
                : ListView.CHOICE_MODE_NONE);
        if (singleChoice) {
            activatePosition(0);
        }
    }

    private void activatePosition(final int position) {
        final ListView list = getListView();

        if (position != ListView.INVALID_POSITION) {
            // The click is posted to the handler, so it runs after the current lifecycle call
            // returns.
            new Handler().post(new Runnable() {
                @SuppressWarnings("ConstantConditions")
                @Override
                public void run() {
                    // A new row view is built from the adapter and clicked, so the row's click
                    // handling runs without a user tap.
                    list.getAdapter().getView(position, null, null).performClick();
                }
            });
        }
        // Marks the requested position as checked, or unchecks the adapter's activated position
        // when called with INVALID_POSITION.
        list.setItemChecked(ListView.INVALID_POSITION != position ? position
                : getSelection().getActivatedPosition(), ListView.INVALID_POSITION != position);
    }

    /**
     * The first call must come after the fragment is attached, since the adapter needs the
     * activity.
     */
    private NotificationListAdapter getSelection() {
        if (selection == null) {
            selection = new NotificationListAdapter(getActivity(), (OnMessageClickListener) getActivity());
        }
        return selection;
    }

}
