/*
 * Shows a hotel's location in an embedded web map and wires the directions and navigate buttons to
 * it. onCreate reads the hotel location from the launching intent into a model, loads the embedded
 * map with that location and a listener, then renders the views and the map. As an Observer,
 * update stores a new current location in the same model and redraws the map and views; the click
 * listeners and the presenter hold that one model instance.
 */
package com.norbevia.android.modules.reservation.map.web.presenter;

import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.common.model.common.geolocation.Geolocation;
import com.norbevia.android.common.model.reservation.map.UpcomingReservationMapModel;
import com.norbevia.android.common.widget.MapWebView;
import com.norbevia.android.data.preferences.AppFlag;
import com.norbevia.android.data.preferences.FlagManager;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.location.LocationUtil;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseActivity;
import com.norbevia.android.modules.reservation.map.common.listener.MapCommonListener;
import com.norbevia.android.modules.reservation.map.common.presenter.listener.MapDirectionsClickListener;
import com.norbevia.android.modules.reservation.map.common.presenter.listener.MapNavigateClickListener;
import com.norbevia.android.modules.reservation.map.web.presenter.helper.WebReservationMapPresenter;
import com.norbevia.android.modules.reservation.map.web.view.WebReservationMapViews;
import com.norbevia.android.modules.web.embeddedmap.presenter.EmbeddedMapPresenter;

import java.util.Observable;
import java.util.Observer;

public class WebBasedReservationMapActivity extends HcomBaseActivity implements Observer {

	private WebReservationMapPresenter presenter;
	private WebReservationMapViews mapViews;
	private UpcomingReservationMapModel mapModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.res_det_p_reservationmap);
		presenter = new WebReservationMapPresenter();
		mapModel = new UpcomingReservationMapModel();
		// The hotel location must be in the model before the embedded map loads, because it is
		// read back from the model for loadMap; a missing extra gives null.
		mapModel.setHotelLocation((Geolocation) getIntent().getSerializableExtra(IntentExtraKey.HOTEL_LOCATION_EXTRA_KEY.getKey()));

		mapViews = new WebReservationMapViews(new MapWebView(this), getWindow());
		EmbeddedMapPresenter embeddedMap = mapViews.embeddedMap;
		Geolocation hotelLocation = mapModel.getHotelLocation();
		// The same hotel location object goes to both the listener and loadMap.
		embeddedMap.loadMap(new MapCommonListener(this, embeddedMap, hotelLocation), hotelLocation);

		// Unlike the native screen, this check does not depend on a map being present; the flag
		// defaults to true when unset, so only an explicit false or disabled location turns
		// directions off.
		if (!LocationUtil.isLocationEnabled(this) || !FlagManager.getInstance().getBoolean(AppFlag.LOCATION_USAGE_ALLOWED, this, true)) {
			mapViews.directionsButton.setEnabled(false);
		}

		mapViews.directionsButton.setOnClickListener(new MapDirectionsClickListener(mapModel, this));
		mapViews.navigateButton.setOnClickListener(new MapNavigateClickListener(this, mapViews, mapModel));
		presenter.updateViews(this, mapViews, mapModel);
        WebReservationMapPresenter.updateMap(mapViews, mapModel);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SiteCatalystUtil.sendReport(new SiteCatalystReportParameterBuilder().setPagename(SiteCatalystPagename.DO_NOT_REPORT_PAGE).build());
	}

	@Override
	public void update(Observable observable, Object data) {
		// Null data still triggers a redraw with the last known current location.
		if (data != null) {
			mapModel.setCurrentLocation((Geolocation) data);
		}
		// Here the map update receives the whole views object, not only the map.
		WebReservationMapPresenter.updateMap(mapViews, mapModel);
		presenter.updateViews(this, mapViews, mapModel);
	}
}
