package com.norbevia.android.modules.hotel.map.view;

import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * Context for the PoiItemView - contains the individual components of the items of the PoiList in Hotel Map
 */
public class HotelDetailsMapPoiItemView {

    private final TextView poiItemTitle;
    private final TextView poiItemContent;

    /**
     * Looks up the title and content views once per list item, so callers reuse them instead of
     * repeating findViewById on every bind.
     */
    public HotelDetailsMapPoiItemView(View itemView) {
        poiItemTitle = (TextView) itemView.findViewById(R.id.hot_map_p_hotelmap_nearby_poi_item_title);
        poiItemContent = (TextView) itemView.findViewById(R.id.hot_map_p_hotelmap_nearby_poi_item_content);
    }

    public TextView getPoiItemTitle() {
        return poiItemTitle;
    }

    public TextView getPoiItemContent() {
        return poiItemContent;
    }
}
