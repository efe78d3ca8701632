/*
 * Builds the welcome local message: a dated header, then a set of feature items and a get-started
 * item whose texts depend on two flags. setContent reads the Welcome Rewards flag and the brand
 * sign-in config flag once and passes them to each builder, so all items agree on the same values.
 * setSignInItem fills the sign-in, bookings, notifications, deals and rewards rows, hiding the
 * rows a disabled flag rules out. setGetStartedItem sets the final row and its button, which opens
 * the get-started flow. The page tracker follows the same lifecycle as the other notification
 * detail screens: created in onActivityCreated, fired in onResume.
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
import com.norbevia.android.config.ConfigKey;
import com.norbevia.android.config.ConfigUtil;
import com.norbevia.android.config.provider.ConfigProvider;
import com.norbevia.android.util.CheckUtil;
import com.norbevia.android.util.DeviceUtil;
import com.norbevia.android.util.FormatUtil;
import com.norbevia.android.modules.common.navigation.builder.ActivityNavigator;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.modules.loyalty.util.LoyaltyUtil;
import com.norbevia.android.modules.notification.inbox.tracking.NotificationPageTracker;
import com.norbevia.android.modules.notification.inbox.view.LocalNotificationItemView;
import com.norbevia.android.storage.preferences.PreferencesManager;

import java.util.Calendar;

public class LocalNotificationDetailFragment extends HcomBaseFragment {

    /**
     * Set in onActivityCreated; onResume depends on that having run first.
     */
    private NotificationPageTracker notificationTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_local_notification_detail, container, false);
        setContent(fragment);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        notificationTracker = new NotificationPageTracker(getBaseActivity(), getBaseActivity().getSiteCatalystReporter());
    }

    @Override
    public void onResume() {
        super.onResume();
        notificationTracker.trackPageView();
    }

    private void setContent(View fragment) {
        // Both flags are read here once, so the sign-in and get-started items are built from the
        // same values even if the config changes while the view is being built.
        final boolean wrEnabled = LoyaltyUtil.isWelcomeRewardsEnabled();
        final boolean brandSignInEnabled = ConfigUtil.isEnabled(ConfigKey.BRAND_SIGN_IN_ENABLED);

        setMessageHeader(fragment);
        setSignInItem(fragment, wrEnabled, brandSignInEnabled);
        setGetStartedItem(fragment, wrEnabled, brandSignInEnabled);


    }

    private void setMessageHeader(View fragment) {
        TextView localNotificationExpireDate = (TextView) fragment.findViewById(R.id.notification_local_date);
        TextView localNotificationWelcome = (TextView) fragment.findViewById(R.id.notification_local_welcome_text);

        // If the first-start date was never stored, the current time is the default, so the header
        // shows today's date.
        long localMessageDate = PreferencesManager.getInstance()
                .getLong(PreferencesManager.Key.APP_NEW_VERSION_FIRST_START_DATE, getActivity(),
                        Calendar.getInstance().getTimeInMillis());
        localNotificationExpireDate.setText(DateFormat.getMediumDateFormat(getActivity()).format(localMessageDate));

        final String brandName = getString(R.string.brand_name);
        // The welcome title takes the brand name as its format argument.
        localNotificationWelcome.setText(getString(R.string.loc_not_title, brandName));
    }


    /**
     * Fills each item through LocalNotificationItemView, which wraps the row layout and exposes
     * its icon, title, text and disclaimer views.
     */
    private void setSignInItem(View fragment, boolean wrEnabled, boolean brandSignInEnabled) {
        LinearLayout localNotificationItem;
        LocalNotificationItemView view;

        // With brand sign-in on, the sign-in row gets its icon and a brand-named title; with it
        // off, the row is hidden.
        if (brandSignInEnabled) {
            localNotificationItem = (LinearLayout) fragment.findViewById(R.id.local_notification_signin_item);
            view = new LocalNotificationItemView(localNotificationItem);
            view.getIcon().setImageResource(R.drawable.not_p_local_01_signin);
            view.getTitle().setText(getString(R.string.loc_not_sign_in_title, getString(R.string.brand_name)));
            // Example: with sign-in on and rewards off, the row shows the without-rewards message.
            view.getText().setText(wrEnabled ? R.string.loc_not_sign_in_message_with_wr : R.string.loc_not_sign_in_message_without_wr);
        } else {
            localNotificationItem = (LinearLayout) fragment.findViewById(R.id.local_notification_signin_item);
            // The null check lets a layout that has no sign-in row pass without failing.
            if (localNotificationItem != null) {
                localNotificationItem.setVisibility(View.GONE);
            }
        }

        // The bookings, notifications and deals rows are filled whatever the flags are.
        localNotificationItem = (LinearLayout) fragment.findViewById(R.id.local_notification_booking_item);
        view = new LocalNotificationItemView(localNotificationItem);
        view.getIcon().setImageResource(R.drawable.not_p_local_02_booking);
        view.getTitle().setText(R.string.loc_not_bookings_title);
        view.getText().setText(R.string.loc_not_bookings_message);

        localNotificationItem = (LinearLayout) fragment.findViewById(R.id.local_notification_messages_item);
        view = new LocalNotificationItemView(localNotificationItem);
        view.getIcon().setImageResource(R.drawable.not_p_local_03_updates);
        view.getTitle().setText(R.string.loc_not_notifications_title);
        view.getText().setText(R.string.loc_not_notifications_message);

        localNotificationItem = (LinearLayout) fragment.findViewById(R.id.local_notification_deals_item);
        view = new LocalNotificationItemView(localNotificationItem);
        view.getIcon().setImageResource(R.drawable.not_p_local_04_deals);
        view.getTitle().setText(R.string.loc_not_deals_title);
        // The deals text puts the formatted hotel count into its format string.
        final String formattedHotelCount = getFormattedHotelCount();
        view.getText().setText(getString(R.string.loc_not_deals_message, formattedHotelCount));

        // The rewards row is looked up once and then either filled or hidden.
        localNotificationItem = (LinearLayout) fragment.findViewById(R.id.local_notification_wr_item);
        if (wrEnabled) {
            view = new LocalNotificationItemView(localNotificationItem);
            view.getIcon().setImageResource(R.drawable.not_p_local_05_wr);
            view.getTitle().setText(R.string.loc_not_wr_title);
            view.getText().setText(R.string.loc_not_wr_message);
            // The disclaimer is made visible explicitly, since only the rewards row uses it.
            view.getDisclaimer().setVisibility(View.VISIBLE);
            view.getDisclaimer().setText(R.string.loc_not_wr_disclaimer);
        } else {
            // With rewards off, the placeholder is shown in place of the hidden rewards row.
            fragment.findViewById(R.id.local_notification_getstarted_placeholder).setVisibility(View.VISIBLE);
            localNotificationItem.setVisibility(View.GONE);
        }
    }

    // Falls back to the bundled hotel count when the configuration has none
    private String getFormattedHotelCount() {
        // The config value is cast to String, so the stored value is expected to be a string.
        String hotelCountStr = (String) ConfigProvider.getInstance().getValue(ConfigKey.GLOBAL_HOTEL_COUNT);
        if (CheckUtil.isEmpty(hotelCountStr)) {
            int hotelCount = getResources().getInteger(R.integer.number_of_hotels);
            hotelCountStr = Integer.toString(hotelCount);
        }
        // Whichever source is used, the count goes through FormatUtil as a string, so configured
        // and bundled counts are formatted the same way.
        return FormatUtil.formatNumber(hotelCountStr);
    }

    private void setGetStartedItem(View fragment, final boolean wrEnabled, boolean brandSignInEnabled) {
        // The title is always set; only the body text depends on the flags.
        LinearLayout localNotificationGetStartedItem = (LinearLayout) fragment.findViewById(R.id.local_notification_getstarted_item);
        ((TextView) localNotificationGetStartedItem.findViewById(R.id.notification_local_item_title)).setText(R.string.loc_not_get_started_title);
        TextView itemText = ((TextView) localNotificationGetStartedItem.findViewById(R.id.notification_local_item_text));
        // With sign-in on, the rewards flag picks the message; with sign-in off, the body text is
        // hidden and only the title and button are left.
        if (brandSignInEnabled) {
            itemText.setText(wrEnabled ? R.string.loc_not_get_started_message_with_wr : R.string.loc_not_get_started_message_without_wr);
        } else {
            itemText.setVisibility(View.GONE);
        }

        // The spacer stays visible only on tablets that are not small screens.
        if (!DeviceUtil.isTablet(getActivity()) || DeviceUtil.isSmallScreen()) {
            localNotificationGetStartedItem.findViewById(R.id.notification_local_item_spacer).setVisibility(View.GONE);
        }

        localNotificationGetStartedItem.findViewById(R.id.notification_local_item_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new navigator and launches the get-started flow from the
                // hosting activity.
                new ActivityNavigator().forGetStarted(getActivity()).launch();
            }
        });
    }
}
