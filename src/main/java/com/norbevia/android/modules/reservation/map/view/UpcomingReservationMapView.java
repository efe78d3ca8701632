/*
 * Bundles the widgets of the upcoming-reservation map screen. The MapView is supplied by the
 * caller, while the buttons and the map container are looked up from the window once in the
 * constructor. Presenter code reads them through the getters. The container starts without the
 * map, which has to be added to it separately.
 */
package com.norbevia.android.modules.reservation.map.view;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.android.maps.MapView;
import com.norbevia.android.R;

public class UpcomingReservationMapView {

	private final MapView upcomingReservationMapView;
	private final Button locationButton;
    private final Button resetButton;
	private final ImageButton home;
    private final ViewGroup mapViewContainer;
	
	/**
	 * The window's content view must already be set, or the looked-up fields come back null; the
	 * MapView is kept exactly as passed.
	 */
	public UpcomingReservationMapView(MapView mapView, Window window) {
		upcomingReservationMapView = mapView;
		locationButton = (Button)window.findViewById(R.id.btn_upcoming_reservation_current_location);
        resetButton = (Button)window.findViewById(R.id.btn_upcoming_reservation_reset_location);
		mapViewContainer = (ViewGroup) window.findViewById(R.id.res_det_p_reservationmap_ll_map_container);
		home = (ImageButton) window.findViewById(R.id.common_btn_home);
	}


	/**
	 * @return the upcomingReservationMapView
	 */
	public MapView getUpcomingReservationMapView() {
		return upcomingReservationMapView;
	}
    
    /**
	 * @return location button
	 */
	public Button getLocationButton() {
		return locationButton;
	}
	 

    public Button getResetButton() {
        return resetButton;
    }

    /**
	 * @return the home
	 */
	public ImageButton getHome() {
		return home;
	}

    public ViewGroup getMapViewContainer() {
        return mapViewContainer;
    }
}
