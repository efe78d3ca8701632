/*
 * Builds, once in the constructor, a list of the hotel's non-empty amenity groups in a fixed order
 * and serves it as list rows. Each row shows the group's title above its values joined by
 * newlines. Groups that are null, have null values or have no values are dropped, so a position
 * counts only the kept groups.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.model.details.Amenities;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.util.HtmlTextUtils;
import com.norbevia.common.model.details.HotelAmenityItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The hotel's facility groups (general, services, business, room amenities, accessibility and
 * the rest), a row each: the group's title over its values.
 */
public class FacilitiesAdapter extends BaseAdapter {

    private final Context context;
    private final List<HotelAmenityItem> groups = new ArrayList<HotelAmenityItem>();

    public FacilitiesAdapter(HotelDetailsContext hotelDetailsContext, Context context) {
        this.context = context;
        // getHotelDetails must not return null; null amenities leave the list empty and getCount
        // zero.
        Amenities amenities = hotelDetailsContext.getHotelDetails().getAmenities();
        if (amenities != null) {
            // This order is the order of the rows: with only services and room amenities filled,
            // they become positions 0 and 1.
            HotelAmenityItem[] all = {amenities.getGeneral(), amenities.getAmenityServices(),
                    amenities.getAmenityBusiness(), amenities.getRoomAmenities(),
                    amenities.getAccessibilityOptions(), amenities.getAmenityUncategorized()};
            for (HotelAmenityItem group : all) {
                if (group != null && group.getValues() != null && !group.getValues().isEmpty()) {
                    groups.add(group);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public HotelAmenityItem getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, which stay valid because the list never changes after construction.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with attachToRoot false so the parent's layout params apply while the list
            // adds the row itself. A recycled row is reused as it is, and only its two texts are
            // reset.
            convertView = LayoutInflater.from(context).inflate(R.layout.tab_hot_det_p_facilities_item, parent, false);
        }
        HotelAmenityItem group = getItem(position);
        ((TextView) convertView.findViewById(R.id.tab_hot_det_p_facilities_item_title)).setText(group.getTitle());
        ((TextView) convertView.findViewById(R.id.tab_hot_det_p_facilities_item_values))
                .setText(HtmlTextUtils.join(group.getValues(), "\n"));
        return convertView;
    }
}
