/*
 * Shows a hotel's location on a native map and wires the directions and navigate buttons to it.
 * onCreate builds the presenter, the views and a model holding the hotel location from the
 * launching intent, then renders the views and the map. As an Observer, update stores a new
 * current location in that same model and redraws the map and views. Both click listeners and the
 * presenter hold the one model instance, so each location update is visible through all of them.
 */
package com.norbevia.android.modules.reservation.map.nativemap.presenter;

import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.common.model.reservation.map.UpcomingReservationMapModel;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.location.LocationServicesChecker;
import com.norbevia.android.modules.common.location.LocationUtil;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseFragmentActivity;
import com.norbevia.android.modules.reservation.map.common.presenter.listener.MapDirectionsClickListener;
import com.norbevia.android.modules.reservation.map.common.presenter.listener.MapNavigateClickListener;
import com.norbevia.android.modules.reservation.map.nativemap.presenter.helper.NativeReservationMapPresenter;
import com.norbevia.android.modules.reservation.map.nativemap.view.NativeReservationMapViews;

import java.util.Observable;
import java.util.Observer;

public class NativeReservationMapActivity extends HcomBaseFragmentActivity implements Observer {

	private NativeReservationMapPresenter presenter;
	private NativeReservationMapViews mapViews;
	/**
	 * Single model instance shared with the click listeners and the presenter; update changes it
	 * in place instead of replacing it.
	 */
	private UpcomingReservationMapModel mapModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.res_det_p_reservationmap_v2);
		presenter = new NativeReservationMapPresenter();
		mapViews = new NativeReservationMapViews(this);

        // Directions are disabled only when a map exists and either location is off or the usage
        // preference is false; the preference defaults to true when unset. With no map, the
        // checker runs instead and the button stays enabled.
        if (mapViews.map != null) {        
            if (!LocationUtil.isLocationEnabled(this) || 
                    !PreferenceService.getInstance().getBooleanPreference(PreferenceService.PreferenceKey.LOCATION_USAGE_ALLOWED, this, true)) {
                     mapViews.directionsButton.setEnabled(false);
            }
       } else {
                LocationServicesChecker.check(this);
       }
 
		mapModel = new UpcomingReservationMapModel();
		// getSerializableExtra returns null when the extra is absent, which leaves the hotel
		// location null.
		mapModel.setHotelLocation((Geolocation) getIntent().getSerializableExtra(IntentExtraKey.HOTEL_LOCATION_EXTRA_KEY.getKey()));

		mapViews.directionsButton.setOnClickListener(new MapDirectionsClickListener(mapModel, this));
		mapViews.navigateButton.setOnClickListener(new MapNavigateClickListener(this,mapViews, mapModel));
		presenter.updateViews(this, mapViews, mapModel);
		NativeReservationMapPresenter.updateMap(mapViews.map, mapModel);

	}

	@Override
	public void onResume() {
		super.onResume();
		SiteCatalystUtil.sendReport(new SiteCatalystReportParameterBuilder().setPagename(SiteCatalystPagename.DO_NOT_REPORT_PAGE).build());
	}

	@Override
	public void update(Observable observable, Object data) {
		// A null notification keeps the previous current location but still redraws.
		if (data != null) {
			mapModel.setCurrentLocation((Geolocation) data);
		}
		NativeReservationMapPresenter.updateMap(mapViews.map, mapModel);
		presenter.updateViews(this, mapViews, mapModel);
	}
}
