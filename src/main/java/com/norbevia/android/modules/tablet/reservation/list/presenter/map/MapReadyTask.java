/*
 * Runs once the map fragment exists: if the screen is still open, it either falls back to the
 * static picture when the latitude or longitude is missing, or requests the live map
 * asynchronously and configures it in onMapReady. The same object serves as the Runnable and as
 * the map callback, so onMapReady is reached only after run has checked the position.
 */
package com.norbevia.android.modules.tablet.reservation.list.presenter.map;

import android.app.Activity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.modules.tablet.hotel.details.viewholder.MapViewHolder;

/**
 * Sets the live map up once its fragment is in place: a marker on the position, the camera on it.
 * A static map takes no gestures. Without a position the still picture is shown instead.
 */
public class MapReadyTask implements Runnable, OnMapReadyCallback {

    /**
     * Matches the zoom=14 of MapFallbackHelper's static map URL, so the live and still maps show
     * the same area.
     */
    static final float ZOOM = 14f;

    private final SupportMapFragment mapFragment;

    private final Geolocation geolocation;

    private final boolean staticMap;

    private final MapViewHolder viewHolder;

    private final Activity activity;

    public MapReadyTask(SupportMapFragment mapFragment, Geolocation geolocation, boolean staticMap, MapViewHolder viewHolder, Activity activity) {
        this.mapFragment = mapFragment;
        this.geolocation = geolocation;
        this.staticMap = staticMap;
        this.viewHolder = viewHolder;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Stops when the activity is closing, so no views or map of a screen being torn down are
        // touched.
        if (activity.isFinishing()) {
            return;
        }
        if (geolocation == null || geolocation.getLat() == null || geolocation.getLng() == null) {
            MapFallbackHelper.populateStaticMap(viewHolder, geolocation, activity);
        }
        else {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        LatLng position = new LatLng(geolocation.getLat(), geolocation.getLng());
        map.addMarker(new MarkerOptions().position(position));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, ZOOM));
        // With staticMap true, all gestures are off and the map stays where the camera was put.
        map.getUiSettings().setAllGesturesEnabled(!staticMap);
    }
}
