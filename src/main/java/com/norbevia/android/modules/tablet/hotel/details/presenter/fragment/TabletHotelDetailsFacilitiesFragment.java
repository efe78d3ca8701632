/*
 * Facilities tab fragment: it builds bold text lines from the know-before-you-go and
 * check-in-policy notification items, hands the same items to a notifications helper, and fills
 * the facilities list through an adapter. A page view is tracked whenever the fragment resumes or
 * becomes visible, and attaching to an activity that does not implement
 * TabletHotelDetailsNavigator fails.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;
import app.core.base.util.ValidationUtil;
import com.norbevia.android.util.HtmlTextUtils;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.common.model.details.HotelNotificationsItem;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.hotel.common.analytics.SiteCatalystTracker;
import com.norbevia.android.modules.tablet.hotel.details.presenter.adapter.FacilitiesAdapter;
import com.norbevia.android.modules.tablet.hotel.details.presenter.helper.FacilitiesNotificationsHelper;
import com.norbevia.android.modules.tablet.hotel.details.presenter.navigation.TabletHotelDetailsNavigator;
import com.norbevia.android.modules.tablet.hotel.details.view.FacilitiesViewHolder;

public class TabletHotelDetailsFacilitiesFragment extends Fragment {

    private HotelDetailsContext hotelDetailsContext;
    private FacilitiesViewHolder viewHolder;

    /**
     * The details context comes through the constructor and is shared with the other tabs.
     */
    public TabletHotelDetailsFacilitiesFragment(HotelDetailsContext hotelDetailsContext) {
        this.hotelDetailsContext = hotelDetailsContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume counts as becoming visible, so a page view is tracked on first display as well as
        // on each show after a hide.
        onHiddenChanged(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            SiteCatalystTracker.trackPage(SiteCatalystPagename.TABLET_HOTEL_DETAILS_FACILITIES, hotelDetailsContext);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time rather than later, when the host is actually needed.
        if (!(activity instanceof TabletHotelDetailsNavigator)) {
            throw new RuntimeException("The containing activity should implement "
                    + TabletHotelDetailsNavigator.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_hot_det_p_facilities_fragment_layout, null);
        this.viewHolder = new FacilitiesViewHolder(view);

        Context context = getActivity();
        FacilitiesViewHolder viewHolder = this.viewHolder;

        HotelDetailsRemoteResult hotelDetails = hotelDetailsContext.getHotelDetails();
        // Both items come from the description's notifications, which must be non-null; each item
        // may itself be null.
        HotelNotificationsItem knowBeforeYouGo = hotelDetails.getDescription().getNotifications().getKnowBeforeYouGo();
        HotelNotificationsItem checkInPolicy = hotelDetails.getDescription().getNotifications().getCheckInPolicy();
        // Item order sets line order: know-before-you-go lines come before check-in-policy lines.
        HotelNotificationsItem[] notifications = new HotelNotificationsItem[] {knowBeforeYouGo, checkInPolicy};

        // The section stays hidden unless some item adds a line; for example, two null items keep
        // it GONE, while one item with two elements shows it with two lines.
        viewHolder.notificationsSection.setVisibility(View.GONE);
        for (HotelNotificationsItem notificationItem : notifications) {
            if (ValidationUtil.isNotNull(notificationItem) && ValidationUtil.isNotEmpty(notificationItem.getListElements())) {
                for (String item : notificationItem.getListElements()) {
                    viewHolder.notificationsSection.setVisibility(View.VISIBLE);
                    TextView itemTextView = new TextView(context);
                    itemTextView.setPadding(0, 0, 0, 0);
                    itemTextView.setTextSize(16);
                    itemTextView.setTextColor(context.getResources().getColor(R.color.text_color_normal));
                    itemTextView.setTypeface(Typeface.DEFAULT_BOLD);
                    // Each list element is HTML and is converted to displayable text before it is
                    // shown.
                    itemTextView.setText(HtmlTextUtils.toText(item));
                    viewHolder.notificationsContainer.addView(itemTextView);
                }
            }
        }

        // The helper gets the same two-item array after the lines have been added.
        FacilitiesNotificationsHelper.updateNotifications(viewHolder, notifications);

        viewHolder.facilitiesList.setAdapter(new FacilitiesAdapter(hotelDetailsContext, getActivity()));

        return view;
    }
}
