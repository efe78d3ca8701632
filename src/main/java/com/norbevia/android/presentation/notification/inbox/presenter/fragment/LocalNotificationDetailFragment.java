/*
 * Shows the detail screen of the local welcome notification as a static page. bindViews fills
 * three parts of one inflated layout. The header holds a date and a welcome line naming the brand.
 * Five fixed feature items (sign-in, bookings, updates, deals and wr) are each filled through a
 * NotificationItemView wrapper. A get-started item has a button that opens the get-started flow.
 * Nothing is read from arguments, and omnitureTracker, set only through injection, logs a page
 * view on every resume.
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
import com.norbevia.android.presentation.notification.inbox.view.NotificationItemView;

import java.util.Calendar;

public class LocalNotificationDetailFragment extends HcomBaseFragment {

    /**
     * Assigned only through injectDependencies; onResume calls it without a null check.
     */
    public OmnitureTracker2 omnitureTracker;

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        Injection.component.create(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_local_notification_detail, container, false);
        bindViews(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        omnitureTracker.trackPageView();
    }

    /**
     * Each binder looks up its own views inside the same root, so their calls do not depend on one
     * another; all of them finish before onCreateView returns the view.
     */
    private void bindViews(View view) {
        bindHeader(view);
        bindItems(view);
        bindGetStartedItem(view);
    }

    private void bindHeader(View view) {
        TextView date = (TextView)view.findViewById(R.id.notification_local_date);
        TextView welcomeText = (TextView)view.findViewById(R.id.notification_local_welcome_text);
        // Same lookup as on the drive-direct screen: the stored new-version first-start time, with
        // the current time passed as the default.
        long startDate = AnalyticsTracker.getInstance().getLong(AnalyticsTracker.PreferenceKey.APP_NEW_VERSION_FIRST_START_DATE, getActivity(), Calendar.getInstance().getTimeInMillis());
        date.setText(DateFormat.getMediumDateFormat(getActivity()).format(startDate));
        // The brand name is formatted into the welcome title string.
        welcomeText.setText(getString(R.string.loc_not_title, getString(R.string.brand_name)));
    }

    private void bindItems(View view) {
        LinearLayout signin = (LinearLayout) view.findViewById(R.id.local_notification_signin_item);
        // The wrapper exposes the icon, title, message and disclaimer views of an item layout, so
        // each item below is filled the same way.
        NotificationItemView signinItem = new NotificationItemView(signin);
        signinItem.getIcon().setImageResource(R.drawable.not_p_local_01_signin);
        // Only the sign-in title embeds the brand name; the other titles are plain string
        // resources.
        signinItem.getTitle().setText(getString(R.string.loc_not_sign_in_title, getString(R.string.brand_name)));
        signinItem.getMessage().setText(R.string.loc_not_sign_in_message_with_wr);


        LinearLayout booking = (LinearLayout) view.findViewById(R.id.local_notification_booking_item);
        NotificationItemView bookingItem = new NotificationItemView(booking);
        bookingItem.getIcon().setImageResource(R.drawable.not_p_local_02_booking);
        bookingItem.getTitle().setText(R.string.loc_not_bookings_title);
        bookingItem.getMessage().setText(R.string.loc_not_bookings_message);

        LinearLayout messages = (LinearLayout) view.findViewById(R.id.local_notification_messages_item);
        NotificationItemView messagesItem = new NotificationItemView(messages);
        messagesItem.getIcon().setImageResource(R.drawable.not_p_local_03_updates);
        messagesItem.getTitle().setText(R.string.loc_not_notifications_title);
        messagesItem.getMessage().setText(R.string.loc_not_notifications_message);

        LinearLayout deals = (LinearLayout) view.findViewById(R.id.local_notification_deals_item);
        NotificationItemView dealsItem = new NotificationItemView(deals);
        dealsItem.getIcon().setImageResource(R.drawable.not_p_local_04_deals);
        dealsItem.getTitle().setText(R.string.loc_not_deals_title);
        // Here the message is resolved to a String first, while the other items pass the resource
        // id directly.
        dealsItem.getMessage().setText(this.getString(R.string.loc_not_deals_message));

        LinearLayout wishlist = (LinearLayout) view.findViewById(R.id.local_notification_wr_item);
        NotificationItemView wrItem = new NotificationItemView(wishlist);
        wrItem.getIcon().setImageResource(R.drawable.not_p_local_05_wr);
        wrItem.getTitle().setText(R.string.loc_not_wr_title);
        wrItem.getMessage().setText(R.string.loc_not_wr_message);
        // Only this item touches the disclaimer, making it visible before setting its text; the
        // other items leave it as their layout defines it.
        wrItem.getDisclaimer().setVisibility(View.VISIBLE);
        wrItem.getDisclaimer().setText(R.string.loc_not_wr_disclaimer);
    }

    private void bindGetStartedItem(View view) {
        // This item is not wrapped in NotificationItemView; its title, text and button are found
        // by id within the item layout.
        LinearLayout getStarted = (LinearLayout) view.findViewById(R.id.local_notification_getstarted_item);
        ((TextView)getStarted.findViewById(R.id.notification_local_item_title)).setText(R.string.loc_not_get_started_title);
        ((TextView)getStarted.findViewById(R.id.notification_local_item_text)).setText(R.string.loc_not_get_started_message_with_wr);
        View getStartedButton = getStarted.findViewById(R.id.notification_local_item_button);
        // The lambda forwards the clicked view to openNavigation.
        getStartedButton.setOnClickListener(view1 -> openNavigation(view1));

    }

    /**
     * Starts the get-started flow through a new Navigator bound to the current activity.
     */
    private void openNavigation(View view) {
        new Navigator().forGetStarted(getActivity()).navigate();
    }
}
