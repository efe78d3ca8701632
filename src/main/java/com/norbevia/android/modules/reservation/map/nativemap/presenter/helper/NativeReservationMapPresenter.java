package com.norbevia.android.modules.reservation.map.nativemap.presenter.helper;

import android.app.Activity;
import android.graphics.Color;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.norbevia.android.R;
import com.norbevia.android.common.model.reservation.map.UpcomingReservationMapModel;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.modules.reservation.map.nativemap.view.NativeReservationMapViews;

/**
 * Shows the reservation's map model: the hotel's pin, the user's place once known, and the line
 * between them while the route is asked for.
 */
public class NativeReservationMapPresenter {

    private static final float HOTEL_ZOOM = 15f;
    private static final int ROUTE_PADDING = 80;

    /**
     * Navigation needs the hotel's place; the directions button reads "hide" while the route shows.
     */
    public void updateViews(Activity activity, NativeReservationMapViews views, UpcomingReservationMapModel model) {
        views.navigateButton.setEnabled(model.getHotelLocation() != null);
        views.directionsButton.setText(model.isShowRoute() && model.getCurrentLocation() != null
                ? R.string.res_det_p_reservationmap_btn_hide_directions : R.string.res_det_p_reservationmap_btn_directions);
    }

    /**
     * Draws the model on the map once the map is ready; does nothing without a map.
     */
    public static void updateMap(MapFragment map, final UpcomingReservationMapModel model) {
        if (map == null || model.getHotelLocation() == null) {
            return;
        }
        map.getMapAsync(googleMap -> {
            googleMap.clear();
            LatLng hotel = toLatLng(model.getHotelLocation());
            googleMap.addMarker(new MarkerOptions().position(hotel));
            Geolocation current = model.getCurrentLocation();
            if (current == null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(hotel, HOTEL_ZOOM));
                return;
            }
            LatLng user = toLatLng(current);
            googleMap.addMarker(new MarkerOptions().position(user));
            if (model.isShowRoute()) {
                googleMap.addPolyline(new PolylineOptions().add(user, hotel).color(Color.BLUE));
            }
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                    new LatLngBounds.Builder().include(hotel).include(user).build(), ROUTE_PADDING));
        });
    }

    private static LatLng toLatLng(Geolocation location) {
        return new LatLng(location.getLat(), location.getLng());
    }
}
