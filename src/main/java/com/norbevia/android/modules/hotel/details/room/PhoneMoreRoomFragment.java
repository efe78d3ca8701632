/*
 * Phone version of the room details screen. Every amenity and accessibility value becomes a
 * one-line text row appended to a single vertical container, and the page is reported as the room
 * details page. newInstance hands a fresh instance to the base class's withArguments.
 */
package com.norbevia.android.modules.hotel.details.room;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.hotel.details.tracking.ArchivePageType;
import com.norbevia.android.modules.hoteldetails.model.HotelAmenityItem;
import com.norbevia.android.common.util.ObjectUtils;

public class PhoneMoreRoomFragment extends MoreRoomFragment {
    /**
     * Set in initViews, which the base onCreateView calls before adding rows; it holds both
     * sections in order.
     */
    private LinearLayout amenityContainer;

    public static MoreRoomFragment newInstance(final String roomTypeQualifier, final HotelAmenityItem amenities,
                                               final HotelAmenityItem hotelAccessibilityOptions) {
        return MoreRoomFragment.withArguments(roomTypeQualifier, amenities, hotelAccessibilityOptions, new PhoneMoreRoomFragment());
    }

    @Override
    protected void initViews() {
        amenityContainer = (LinearLayout) getContentView().findViewById(R.id.pdp_p_more_room_amenity_item_container);
    }

    @Override
    protected void addAccessibilityRows(LayoutInflater inflater, HotelAmenityItem amenities) {
        // The section is only added when there is at least one value; an empty
        // list adds nothing, including no headline.
        if (amenities != null && ObjectUtils.isNotEmpty(amenities.getValues())) {
            // The headline view is appended first, with one row per value beneath it, so the whole
            // section follows the amenity rows already added.
            View view = inflater.inflate(R.layout.pdp_p_rooms_more_room_accessibility, null);
            TextView amenityHeadline = (TextView) view.findViewById(R.id.pdp_p_room_more_info_accessibility_title);
            amenityHeadline.setText(amenities.getTitle());
            amenityContainer.addView(view);

            for (final String amenity : amenities.getValues()) {
                // Each row is inflated without a parent and added directly; for three values,
                // three text views are appended.
                TextView textView = (TextView) inflater.inflate(R.layout.pdp_about_this_location_row, null);
                textView.setText(amenity);
                amenityContainer.addView(textView);
            }
        }
    }

    @Override
    protected ArchivePageType getTrackingPage() {
        return ArchivePageType.HOTEL_DETAILS_ROOM_DETAILS;
    }

    @Override
    protected void addAmenityRows(final LayoutInflater inflater, final HotelAmenityItem amenities) {
        // As with accessibility, an empty amenity list shows no rows.
        if (amenities != null && ObjectUtils.isNotEmpty(amenities.getValues())) {
            // Each value becomes its own row, in list order, and this section has no headline.
            for (final String amenity : amenities.getValues()) {
                TextView textView = (TextView) inflater.inflate(R.layout.pdp_about_this_location_row, null);
                textView.setText(amenity);
                amenityContainer.addView(textView);
            }
        }
    }
}
