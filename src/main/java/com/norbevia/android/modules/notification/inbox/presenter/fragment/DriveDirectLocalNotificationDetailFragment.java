/*
 * Shows the Drive Direct local message: the date the current app version was first started, a
 * header and brand-named text, and a button that opens the get-started screen. onCreateView
 * inflates the layout and fills it through setContent, before the view is returned.
 * onActivityCreated builds the page tracker, and onResume then reports a page view on each resume.
 * The card icon and the tablet spacer are shown or hidden from the loyalty flag and the device
 * checks.
 */
package com.norbevia.android.modules.notification.inbox.presenter.fragment;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.util.DeviceUtil;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.modules.common.navigation.builder.ActivityNavigator;
import com.norbevia.android.modules.loyalty.util.LoyaltyUtil;
import com.norbevia.android.modules.notification.inbox.tracking.NotificationPageTracker;
import com.norbevia.android.storage.preferences.PreferencesManager;

import java.util.Calendar;

public class DriveDirectLocalNotificationDetailFragment extends HcomBaseFragment {
    /**
     * Created in onActivityCreated and used in onResume, which runs later in the lifecycle, so it
     * is set by the time a page view is reported.
     */
    private NotificationPageTracker ddLocalNotificationTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false, so the framework attaches the returned
        // view to the container itself.
        View fragment = inflater.inflate(R.layout.fragment_drivedirect_local_notification_detail, container, false);
        setContent(fragment);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs the hosting base activity and its reporter, which is why this is done here and not
        // in onCreate.
        ddLocalNotificationTracker = new NotificationPageTracker(getBaseActivity(), getBaseActivity().getSiteCatalystReporter());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a page view on every resume, so coming back to this screen from another activity
        // counts again.
        ddLocalNotificationTracker.trackPageView();
    }

    private void setContent(View fragment) {
        TextView localNotificationExpireDate = (TextView) fragment.findViewById(R.id.drive_direct_notification_local_date);
        // If the first-start date was never stored, the current time is the default, so the
        // message shows today's date.
        long localMessageDate = PreferencesManager.getInstance()
                .getLong(PreferencesManager.Key.APP_NEW_VERSION_FIRST_START_DATE, getActivity(),
                        Calendar.getInstance().getTimeInMillis());
        // The medium date format follows the device locale and its date settings.
        localNotificationExpireDate.setText(DateFormat.getMediumDateFormat(getActivity()).format(localMessageDate));
        final String brandName = getString(R.string.brand_name);

        // Title, text, spacer and button are looked up inside this container, not across the whole
        // fragment view.
        LinearLayout ddLocalNotificationLayout = (LinearLayout) fragment.findViewById(R.id.drive_direct_local_notification_with_button);
        ((TextView) ddLocalNotificationLayout.findViewById(R.id.drive_direct_notification_local_item_title)).setText(R.string.drive_direct_message_header);
        ((TextView) ddLocalNotificationLayout.findViewById(R.id.drive_direct_notification_local_item_text)).setText(getString(R.string.drive_direct_message, brandName));
        ((TextView) ddLocalNotificationLayout.findViewById(R.id.drive_direct_notification_local_item_title)).setText(R.string.drive_direct_message_header);

        // The spacer stays visible only on tablets that are not small screens; phones and small
        // tablets lose it.
        if (!DeviceUtil.isTablet(getActivity()) || DeviceUtil.isSmallScreen()) {
            ddLocalNotificationLayout.findViewById(R.id.drive_direct_notification_local_item_spacer).setVisibility(View.GONE);
        }

        ddLocalNotificationLayout.findViewById(R.id.drive_direct_notification_local_item_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new navigator and launches the get-started flow from the
                // hosting activity.
                new ActivityNavigator().forGetStarted(getActivity()).launch();
            }
        });

        //hide the hotels with card icon if wr is disabled
        if (!LoyaltyUtil.isWelcomeRewardsEnabled()) {
            fragment.findViewById(R.id.drive_direct_hotel_image_wr_icon).setVisibility(View.GONE);
        }

    }
}
