package com.norbevia.android.presentation.trips.details.cards.map;

import android.widget.FrameLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.norbevia.android.logic.geolocation.GeoPoint;

/**
 * The trip map's presenter: the point that the map shows, centred and marked once the map is
 * ready, in the view it was bound to.
 */
public class MapPresenter {

    static final float ZOOM = 15f;

    private FrameLayout view;
    private GeoPoint geoPoint;

    public void bindView(FrameLayout view) {
        this.view = view;
    }

    public FrameLayout getView() {
        return view;
    }

    public void setGeoPoint(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }

    public void onMapReady(GoogleMap map) {
        LatLng position = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, ZOOM));
        map.addMarker(new MarkerOptions().position(position));
    }
}
