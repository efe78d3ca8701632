/*
 * Turns a hotel's map data into a list of rows that cannot be clicked. A POI heading is followed
 * by one row per non-empty distance group, then a neighbourhood heading and a row with the area
 * name and description. The constructor collects the short, mid and long distance groups in that
 * order and skips null or empty ones. getCount and getItemViewType work out row positions from the
 * number of groups and whether an area description exists. getView inflates the layout for each
 * row kind and fills it, handing POI rows to HotelDetailsMapViewHelper.setupPoiItem.
 */
package com.norbevia.android.modules.hotel.map.presenter.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.hotel.map.presenter.viewhelper.HotelDetailsMapViewHelper;
import com.norbevia.android.modules.hotel.map.view.HotelDetailsMapPoiItemView;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelMap;
import com.norbevia.common.model.details.HotelMapDistanceGroup;
import com.norbevia.common.util.Validation;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailsMapPoiListAdapter extends BaseAdapter {

    private static final int VIEW_TYPE_POI = 0;
    private static final int VIEW_TYPE_TITLE = 1;
    private static final int VIEW_TYPE_NEIGHBOURHOOD = 2;

    /**
     * Holds only groups that have destinations; list positions 1 to size show elements 0 to
     * size-1.
     */
    private List<HotelMapDistanceGroup> poiList = new ArrayList<HotelMapDistanceGroup>();
    private Activity activity;
    private HotelDetailsContext hotelDetailsContext;


    public HotelDetailsMapPoiListAdapter(final HotelMap hotelMapModel, final HotelDetailsContext hotelDetailsContext, final Activity activity) {
        this.activity = activity;
        this.hotelDetailsContext = hotelDetailsContext;

        if (hotelMapModel != null) {
            addGroupIfNotEmpty(hotelMapModel.getShortDistanceGroup());
            addGroupIfNotEmpty(hotelMapModel.getMidDistanceGroup());
            addGroupIfNotEmpty(hotelMapModel.getLongDistanceGroup());
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Every row is disabled, so rows do not respond to taps or show a selection highlight.
     */
    @Override
    public boolean isEnabled(final int position) {
        return false;
    }

    /**
     *
     * @return title for POI info, title for the neighbourhood and the neighbourhood itself
     * The neighbour hood infos are displayed as list items so they can be scrolled
     */
    @Override
    public int getCount() {
        // Example: two groups plus a description gives 2+1+2 = 5 rows: position 0 is the POI
        // heading, 1 and 2 are POI rows, 3 is the neighbourhood heading and 4 is the
        // neighbourhood. With no groups and a description there are 2 rows: heading,
        // neighbourhood.
        int count = Validation.notEmpty(poiList) ? poiList.size() + 1 : 0 ;
        count = hasNeighborhoodInfo() ? count + 2 : count;
        return count;
    }

    private boolean hasNeighborhoodInfo() {
        boolean result = false;
        if (Validation.notEmpty(hotelDetailsContext)
                && Validation.notEmpty(hotelDetailsContext.getHotelDetails())
                && Validation.notEmpty(hotelDetailsContext.getHotelDetails().getMap())
                && Validation.notEmpty(hotelDetailsContext.getHotelDetails().getMap().getAreaDescription())) {
            result = true;
        }
        return result;
    }

    @Override
    public Object getItem(final int position) {
        Object item = null;
        if (Validation.notEmpty(poiList)) {
            // Indexes poiList by position directly; getView compensates by passing position - 1 to
            // skip the heading row.
            item = poiList.get(position);
        }
        return item;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    private void addGroupIfNotEmpty(final HotelMapDistanceGroup group) {
        if (group != null && Validation.notEmpty(group.getGroupDestinations())) {
            poiList.add(group);
        }
    }

    @Override
    public int getItemViewType(final int position) {
        int type = VIEW_TYPE_TITLE;
        // Positions 1 through poiList.size() are POI rows; position 0 and the neighbourhood
        // heading fall through to the title default.
        if (position > 0 && Validation.notEmpty(poiList) && position <= poiList.size()) {
            type = VIEW_TYPE_POI;
        }
        // Only the last row after the POI rows is the neighbourhood row. With two groups and five
        // rows, position 3 stays a title and position 4 becomes neighbourhood; with no groups,
        // position 1 is neighbourhood.
        if (position > poiList.size() && position == getCount() - 1) {
            type = VIEW_TYPE_NEIGHBOURHOOD;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover all three VIEW_TYPE values so the ListView recycles convertView per type,
        // which keeps a reused view's layout matching its row kind.
        return 3;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View v = convertView;

        switch (getItemViewType(position)) {
            case VIEW_TYPE_POI:
                if (v == null) {
                    v = activity.getLayoutInflater().inflate(R.layout.hot_map_p_hotelmap_poi_item, null);
                }

                HotelDetailsMapPoiItemView view = new HotelDetailsMapPoiItemView(v);
                // Subtracts one because row 0 is the heading, while getItem indexes poiList
                // directly.
                HotelDetailsMapViewHelper.setupPoiItem(view, (HotelMapDistanceGroup) getItem(position - 1));

                break;
            case VIEW_TYPE_TITLE:
                if (v == null) {
                    v = activity.getLayoutInflater().inflate(R.layout.hot_map_p_hotelmap_title_row, null);
                }
                TextView tv = (TextView) v.findViewById(R.id.textview_title);
                // Position 0 gets the POI heading when there are POI rows. Any other title row gets
                // the neighbourhood heading.
                if (position == 0 && Validation.notEmpty(poiList)) {
                    tv.setText(activity.getString(R.string.hot_map_p_hotelmap_nearby_poi));
                } else {
                    tv.setText(activity.getString(R.string.hot_map_p_hotelmap_nearby_neighborhood));
                }
                break;
            case VIEW_TYPE_NEIGHBOURHOOD:
                if (v == null) {
                    v = activity.getLayoutInflater().inflate(R.layout.hot_map_p_hotelmap_neighborhood, null);
                }
                TextView titleTextView = (TextView) v.findViewById(R.id.textview_neighborhood_name);
                TextView contentTextView = (TextView) v.findViewById(R.id.textview_neighborhood_description);
                // Reached only when hasNeighborhoodInfo held, which already checked the context,
                // details and map for emptiness.
                titleTextView.setText(hotelDetailsContext.getHotelDetails().getMap().getAreaName());
                contentTextView.setText(hotelDetailsContext.getHotelDetails().getMap().getAreaDescription());
                break;
        }

        return v;
    }
}
