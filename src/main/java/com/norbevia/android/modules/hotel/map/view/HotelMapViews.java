package com.norbevia.android.modules.hotel.map.view;

import android.app.Activity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.norbevia.android.R;

/**
 * The hotel map tab's views on Google Play services' map: the map tab's views, the layout's map
 * fragment and its map, once the fragment has handed it over.
 */
public class HotelMapViews extends HotelDetailsMapView {

    public final MapFragment mapFragment;
    public GoogleMap map;

    /**
     * The activity's content must be set first.
     */
    public HotelMapViews(Activity activity) {
        super(activity.getWindow());
        mapFragment = (MapFragment) activity.getFragmentManager().findFragmentById(R.id.hot_map_p_map_fragment);
    }
}
