package com.norbevia.android.modules.tablet.hotel.details.views;

import android.view.View;
import android.widget.ListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norbevia.android.R;

/**
 * Views of the tablet hotel map tab: the map container (the live map's frame and the static map
 * picture), the legend before the distance list, and the list itself.
 */
public class MapViewHolder {

    public final View container;

    public final View mapFrame;

    public final SimpleDraweeView staticMap;

    public final View legend;

    public final ListView distanceList;

    public MapViewHolder(View view) {
        container = view.findViewById(R.id.tab_hot_det_p_map_container);
        mapFrame = view.findViewById(R.id.mapFrame);
        staticMap = (SimpleDraweeView) view.findViewById(R.id.tab_hot_det_p_map_static);
        legend = view.findViewById(R.id.tab_hot_det_p_map_legend);
        distanceList = (ListView) view.findViewById(R.id.tab_hot_det_p_map_distances);
    }
}
