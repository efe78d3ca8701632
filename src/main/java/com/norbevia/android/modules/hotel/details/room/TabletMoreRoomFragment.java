/*
 * Tablet version of the room details screen. Amenity and accessibility values fill a table through
 * an adapter, the accessibility section gets a headline in its own table row, and the view slides
 * in from the top when created. Arguments and the qualifier are handled by the base class, whose
 * onCreateView this one wraps.
 */
package com.norbevia.android.modules.hotel.details.room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.hotel.common.view.AmenityTableAdapter;
import com.norbevia.android.modules.hotel.details.tracking.ArchivePageType;
import com.norbevia.android.modules.hoteldetails.model.HotelAmenityItem;
import com.norbevia.android.common.util.ObjectUtils;

public class TabletMoreRoomFragment extends MoreRoomFragment {

    private TableLayout amenityTable;

    public static MoreRoomFragment newInstance(final String roomTypeQualifier, final HotelAmenityItem allAmenitiesForRoom, final HotelAmenityItem hotelAccessibilityOptions) {
        return MoreRoomFragment.withArguments(roomTypeQualifier, allAmenitiesForRoom, hotelAccessibilityOptions, new TabletMoreRoomFragment());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base call builds the view and adds all rows first, so the animation starts on the
        // finished view.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.pdp_slide_in_top);
        view.startAnimation(animation);

        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initViews() {
        // Found under the same id the phone version uses, but cast to a table here; rows are added
        // to it later.
        amenityTable = (TableLayout) getContentView().findViewById(R.id.pdp_p_more_room_amenity_item_container);
    }

    @Override
    protected void addAmenityRows(final LayoutInflater inflater, final HotelAmenityItem amenities) {
        // As on phone, an empty amenity list adds nothing.
        if (amenities != null && ObjectUtils.isNotEmpty(amenities.getValues())) {
            // two columns per table row
            AmenityTableAdapter amenityTableAdapter = new AmenityTableAdapter(2, amenityTable);

            // Each value is passed with its zero-based position; for five amenities, positions 0
            // to 4 go to the adapter.
            for (int i = 0; i < amenities.getValues().size(); i++) {
                String currentAmenity = amenities.getValues().get(i);

                TextView textView = (TextView) inflater.inflate(R.layout.pdp_about_this_location_row, null);
                textView.setText(currentAmenity);

                amenityTableAdapter.addItem(i, textView);
            }
        }
    }

    @Override
    protected void addAccessibilityRows(final LayoutInflater inflater, final HotelAmenityItem amenities) {
        if (amenities != null && ObjectUtils.isNotEmpty(amenities.getValues())) {
            View accessibilityHeadlineView = inflater.inflate(R.layout.pdp_p_rooms_more_room_accessibility, null);

            TextView amenityHeadline = (TextView) accessibilityHeadlineView.findViewById(R.id.pdp_p_room_more_info_accessibility_title);
            amenityHeadline.setText(amenities.getTitle());

            // The headline sits in a table row of its own, added before the values so it comes
            // above them.
            TableRow amenityHeadlineRow = new TableRow(getActivity());
            amenityHeadlineRow.addView(accessibilityHeadlineView);
            amenityTable.addView(amenityHeadlineRow);

            // A second adapter works on the same table, so positions for the accessibility values
            // start again at 0.
            AmenityTableAdapter amenityTableAdapter = new AmenityTableAdapter(2, amenityTable);

            for (int i = 0; i < amenities.getValues().size(); i++) {
                String amenity = amenities.getValues().get(i);

                TextView textView = (TextView) inflater.inflate(R.layout.pdp_about_this_location_row, null);
                textView.setText(amenity);

                amenityTableAdapter.addItem(i, textView);
            }
        }
    }

    @Override
    protected ArchivePageType getTrackingPage() {
        // Reports the tablet room details page, a different page type from the phone version's.
        return ArchivePageType.TABLET_HOTEL_DETAILS_ROOM_DETAILS;
    }

}
