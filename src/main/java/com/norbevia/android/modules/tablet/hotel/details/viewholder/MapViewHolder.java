package com.norbevia.android.modules.tablet.hotel.details.viewholder;

import android.view.View;
import android.widget.ListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norbevia.android.R;

/**
 * Views of the tablet map dialog: the map container (the live map's frame and the static map
 * picture), the divider before the transport list, and the list itself.
 */
public class MapViewHolder {

    public final View mapContainer;

    public final View mapFrame;

    public final SimpleDraweeView staticMap;

    public final View infoView;

    public final ListView listView;

    public MapViewHolder(View view) {
        mapContainer = view.findViewById(R.id.tab_res_lis_p_reservationmap_container);
        mapFrame = view.findViewById(R.id.mapFrame);
        staticMap = (SimpleDraweeView) view.findViewById(R.id.tab_res_lis_p_reservationmap_static);
        infoView = view.findViewById(R.id.tab_res_lis_p_reservationmap_info);
        listView = (ListView) view.findViewById(R.id.tab_res_lis_p_reservationmap_list);
    }
}
