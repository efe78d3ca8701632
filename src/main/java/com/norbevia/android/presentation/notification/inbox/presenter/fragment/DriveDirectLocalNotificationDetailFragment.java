/*
 * Shows the detail screen of the local drive-direct notification: it inflates a fixed layout and
 * fills a date header, a title and a message that embeds the brand name. It also wires one button
 * that opens the get-started flow. Injection must set omnitureTracker before onResume, which
 * records a page view each time the fragment resumes.
 */
package com.norbevia.android.presentation.notification.inbox.presenter.fragment;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.component.injection.Injection;
import com.norbevia.android.logic.omniture.tracking.OmnitureTracker2;
import com.norbevia.android.logic.analytics.AnalyticsTracker;
import com.norbevia.android.presentation.common.navigation.router.Navigator;
import com.norbevia.android.presentation.common.presenter.base.fragment.HcomBaseFragment;

import java.util.Calendar;

public class DriveDirectLocalNotificationDetailFragment extends HcomBaseFragment {

    /**
     * Not assigned anywhere in this class; it relies on the inject call in injectDependencies
     * having set it before onResume runs.
     */
    public OmnitureTracker2 omnitureTracker;

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        Injection.component.create(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drivedirect_local_notification_detail, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        omnitureTracker.trackPageView();
    }

    private void bindViews(View view) {
        TextView date = (TextView)view.findViewById(R.id.drive_direct_notification_local_date);
        // Reads the stored first-start time of the new app version, passing the current time in
        // milliseconds as the default value for the lookup.
        long startDate = AnalyticsTracker.getInstance().getLong(AnalyticsTracker.PreferenceKey.APP_NEW_VERSION_FIRST_START_DATE, getActivity(), Calendar.getInstance().getTimeInMillis());
        // The millisecond value is formatted in the medium date style of the activity's locale.
        date.setText(DateFormat.getMediumDateFormat(getActivity()).format(startDate));

        final String brandName = getString(R.string.brand_name);

        LinearLayout driveDirectNotification = (LinearLayout) view.findViewById(R.id.drive_direct_local_notification_with_button);
        TextView title = (TextView) driveDirectNotification.findViewById(R.id.drive_direct_notification_local_item_title);
        TextView message = (TextView) driveDirectNotification.findViewById(R.id.drive_direct_notification_local_item_text);

        title.setText(R.string.drive_direct_message_header);
        // The brand name fills the placeholder in the message format string.
        message.setText(getString(R.string.drive_direct_message, brandName));

        title.setText(R.string.drive_direct_message_header);
        View button = driveDirectNotification.findViewById(R.id.drive_direct_notification_local_item_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Navigator is built on each click and uses the activity attached at click
                // time.
                new Navigator().forGetStarted(getActivity()).navigate();
            }
        });
    }
}
