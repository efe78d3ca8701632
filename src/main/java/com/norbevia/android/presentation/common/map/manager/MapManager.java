package com.norbevia.android.presentation.common.map.manager;

import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.norbevia.android.presentation.trips.details.cards.map.MapPresenter;

/**
 * Puts a map into a container: a Google map (lite mode, a still picture that needs no more of its
 * screen's lifecycle) that the presenter centres on its point once it is ready.
 */
public class MapManager {

    public MapView attach(ViewGroup container, MapPresenter presenter) {
        MapView mapView = new MapView(container.getContext(), new GoogleMapOptions().liteMode(true));
        container.addView(mapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mapView.onCreate(null);
        mapView.getMapAsync(presenter::onMapReady);
        return mapView;
    }
}
