/*
 * Builds a fixed list of two-string rows once, in the constructor, from the map model: an optional
 * area row, then up to three distance-group rows in short, middle and long order. getView binds
 * row[0] and row[1] to the two text views of the platform two-line list item, reusing a recycled
 * view when one is passed in. Rows are not changed after construction, and the adapter never calls
 * notifyDataSetChanged.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelMap;
import com.norbevia.android.common.util.StringUtils;
import com.norbevia.common.model.details.HotelMapDistanceGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's area description and its short, middle and long distance groups, one row each: a
 * title (the area's name or the group's label) over its text (the description or the group's
 * destinations).
 */
public class HotelMapAdapter extends BaseAdapter {

    /**
     * Each entry is a two-element array: index 0 is the title and index 1 the text, which may be
     * null.
     */
    private final List<String[]> rows = new ArrayList<String[]>();

    private final HotelDetailsContext hotelDetailsContext;

    private final LayoutInflater inflater;

    public HotelMapAdapter(HotelMap hotelMap, HotelDetailsContext hotelDetailsContext, Context context) {
        this.hotelDetailsContext = hotelDetailsContext;
        this.inflater = LayoutInflater.from(context);
        // The area row is added only when the description is non-empty, so an area name with no
        // description gives no row.
        if (StringUtils.isNotEmpty(hotelMap.getAreaDescription())) {
            rows.add(new String[] {hotelMap.getAreaName(), hotelMap.getAreaDescription()});
        }
        addGroup(hotelMap.getShortDistanceGroup());
        addGroup(hotelMap.getMidDistanceGroup());
        addGroup(hotelMap.getLongDistanceGroup());
    }

    /**
     * A group that StringUtils.isPresent rejects adds no row. A group with null destinations still
     * gets a row, with null text; destinations ["Airport", "Station"] give the text "Airport,
     * Station".
     */
    private void addGroup(HotelMapDistanceGroup group) {
        if (StringUtils.isPresent(group)) {
            List<String> destinations = group.getGroupDestinations();
            rows.add(new String[] {group.getLabel(), destinations != null ? TextUtils.join(", ", destinations) : null});
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public String[] getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; both text views are overwritten below, so no text
        // from another row remains.
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        String[] row = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(row[0]);
        ((TextView) view.findViewById(android.R.id.text2)).setText(row[1]);
        return view;
    }
}
