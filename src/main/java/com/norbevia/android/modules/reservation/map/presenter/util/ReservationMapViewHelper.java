/*
 * Drives the map for an upcoming reservation. It builds a MapView with the configured API key and
 * attaches it to the screen enabled and clickable. It starts a location lookup when the user's
 * preference allows, draws the hotel and current-location pins, and picks the zoom and framing.
 * The helper keeps no state: each method works only on the context, view and model passed in, and
 * either location in the model may be null.
 */
package com.norbevia.android.modules.reservation.map.presenter.util;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import com.google.android.maps.MapView;
import com.norbevia.android.R;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.modules.common.geolocation.GeolocationUtil;
import com.norbevia.android.modules.common.geolocation.GoogleMapUtil;
import com.norbevia.android.modules.common.geolocation.service.GeolocationService;
import com.norbevia.android.modules.reservation.map.view.UpcomingReservationMapView;
import com.norbevia.common.model.reservation.map.UpcomingReservationMapModel;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

import java.util.Observer;

public class ReservationMapViewHelper {

    // google maps zoom level
    public static final int DEFAULT_ZOOM_LEVEL = 17;
   
    /**
     * Looks up the device location only when the stored preference permits it; otherwise no
     * service is created and nothing is notified.
     */
    public void lookupLocation(Context context) {
    	
    	PreferenceService preferenceService = PreferenceService.getInstance();
    	boolean isLocationUsageAllowed = preferenceService.getBooleanPreference(PreferenceService.PreferenceKey.LOCATION_USAGE_ALLOWED,
    			context, true);
    	if(isLocationUsageAllowed) {
    		// Configure service and lookup      
            GeolocationService geolocationService = new GeolocationService();
            // The context is cast to java.util.Observer, so a context that does not implement it
            // throws ClassCastException; the observer is registered before the lookup is started.
            geolocationService.addObserver((Observer) context);
            geolocationService.lookupLocation(context);
    	}
    }

    public void setupMarkers(UpcomingReservationMapView view, UpcomingReservationMapModel model, Resources resources) {
        // Clearing first makes each call rebuild the pins instead of stacking duplicates, and it
        // also removes any other overlay on this map.
        view.getUpcomingReservationMapView().getOverlays().clear(); 
        if(model.getHotelLocation() != null) {
        	GoogleMapUtil.setMarker(view.getUpcomingReservationMapView(), model.getHotelLocation(), resources, R.drawable.ic_map_pin_hotel);
        }
        if(model.getCurrentLocation() != null) {
        	GoogleMapUtil.setMarker(view.getUpcomingReservationMapView(), model.getCurrentLocation(), resources, R.drawable.ic_map_pin_location);
        }
        view.getUpcomingReservationMapView().invalidate();
    }

    public void updateViewport(Context context, UpcomingReservationMapView view, UpcomingReservationMapModel model) {
    	// Read and parsed on every call; a configuration value that is not an integer throws
    	// NumberFormatException.
    	int maxHotelDistanceKilometers = Integer.parseInt(ConfigurationProvider.getConfigValue(ConfigurationKey.GPS_MAXIMUM_HOTEL_DISTANCE));
    	view.getUpcomingReservationMapView().getController().setZoom(DEFAULT_ZOOM_LEVEL);
    	
    	// With a 50 km limit, 12 km frames both pins, while exactly 50 km or 80 km centres on the
    	// current location alone. Showing the route with either location missing only shows a
    	// toast and leaves the map where it was.
    	if(model.isShowRoute() && model.getHotelLocation() != null && model.getCurrentLocation() != null) {
    		double distance = GeolocationUtil.distance(model.getCurrentLocation(), model.getHotelLocation(), GeolocationUtil.DistanceUnti.KILOMETERS);
    		if(distance < maxHotelDistanceKilometers) {
    			GoogleMapUtil.setViewport(view.getUpcomingReservationMapView(), model.getHotelLocation(), model.getCurrentLocation());
    		}
    		else {
                GoogleMapUtil.setCenter(view.getUpcomingReservationMapView(), model.getCurrentLocation());
    		}
    	}
    	else if(model.isShowRoute()) {
    		// No location info available, inform user
    		Toast.makeText(context, R.string.res_det_p_reservationmap_current_location_lookup_error, Toast.LENGTH_SHORT).show();
    	}
    	else {
    	    GoogleMapUtil.setCenter(view.getUpcomingReservationMapView(), model.getHotelLocation());
    	}
    	view.getUpcomingReservationMapView().invalidate();
    }

    /**
     * Creates the actual map view
     */
    public MapView createMapView(Context context) {
        return new MapView(context,ConfigurationProvider.getConfigValue(ConfigurationKey.GOOGLE_MAP_API_KEY));
    }

    /**
     * Sets up the configurations for the map view (supported controls etc)
     */
    public void setupMapView(Context context, UpcomingReservationMapView view) {
        view.getUpcomingReservationMapView().setEnabled(true);
        view.getUpcomingReservationMapView().setClickable(true);
        // Adding a view that already has a parent throws IllegalStateException, so this runs once
        // per MapView.
        view.getMapViewContainer().addView(view.getUpcomingReservationMapView());
    }

	
}
