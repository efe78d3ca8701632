/*
 * Meant to be posted as a Runnable. run stops if the activity is finishing; otherwise it falls
 * back to StaticMapPresenter when either coordinate is missing, or asks the fragment for its map
 * with this object as the callback. onMapReady places one marker and moves the camera onto it at
 * ZOOM. onMapReady reads location without a null check, relying on run having requested the map
 * only after both coordinates were found non-null.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.map;

import android.app.Activity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.modules.tablet.hotel.details.views.MapViewHolder;

/**
 * Sets the live map of the hotel up once its fragment is in place: the hotel's marker (green with
 * rooms available, blue without) and the camera on it. Without a position the still picture is
 * shown instead.
 */
public class MapReadyRunnable implements Runnable, OnMapReadyCallback {

    /**
     * Matches zoom=14 in StaticMapPresenter's URL, so the live map and the still picture frame the
     * hotel alike.
     */
    static final float ZOOM = 14f;

    private final MapFragment mapFragment;

    private final Geolocation location;

    private final boolean hasRooms;

    private final MapViewHolder viewHolder;

    private final Activity activity;

    public MapReadyRunnable(MapFragment mapFragment, Geolocation location, boolean hasRooms, MapViewHolder viewHolder, Activity activity) {
        this.mapFragment = mapFragment;
        this.location = location;
        this.hasRooms = hasRooms;
        this.viewHolder = viewHolder;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A finishing activity gets neither the still picture nor a map request.
        if (activity.isFinishing()) {
            return;
        }
        if (location == null || location.getLat() == null || location.getLng() == null) {
            // location itself may be null here; StaticMapPresenter then hides the map frame and
            // loads a null URL.
            StaticMapPresenter.showStaticMap(viewHolder, location, hasRooms, activity);
        }
        else {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        LatLng position = new LatLng(location.getLat(), location.getLng());
        map.addMarker(new MarkerOptions().position(position).icon(BitmapDescriptorFactory.defaultMarker(
                hasRooms ? BitmapDescriptorFactory.HUE_GREEN : BitmapDescriptorFactory.HUE_AZURE)));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, ZOOM));
    }
}
