/*
 * Shows a single location on a map. newInstance stores the Geolocation in the fragment arguments.
 * onCreateView inflates the map layout, binds the controller to it and gives the root to the
 * binder. onActivityCreated reads the location back and renders the map only when both coordinates
 * are present. The three collaborators are injected in initComponent and receive the same
 * Geolocation.
 */
package com.norbevia.android.presentation.trips.details.subpage.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.norbevia.android.R;
import com.norbevia.android.presentation.trips.common.fragment.TripsBaseFragment;

import app.droid.core.databinding.TrpFragmentMapBinding;
import app.droid.core.inject.component.trips.TripsDetailsMapFragmentComponent;
import app.droid.core.logic.geo.Geolocation;
import app.droid.core.ui.common.map.render.MapRenderer;

public class TripsDetailsMapFragment extends TripsBaseFragment {

	TripsMapController mapController;

	TripsMapBinder mapBinder;

	MapRenderer mapRenderer;

	private FrameLayout mapContainer;

	public static TripsDetailsMapFragment newInstance(Geolocation geolocation) {
		TripsDetailsMapFragment fragment = new TripsDetailsMapFragment();
		Bundle bundle = new Bundle();
		// This key must match the one read back in onActivityCreated.
		bundle.putSerializable("EXTRA_GEOLOCATION", geolocation);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void initComponent() {
		super.initComponent();
		TripsDetailsMapFragmentComponent.Initializer.init(getBaseActivity(), this).inject(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Geolocation geolocation = (Geolocation) getArguments().getSerializable(
				"EXTRA_GEOLOCATION");

		// When the location or either coordinate is null, nothing is rendered and the map holder
		// stays empty.
		if (geolocation != null && geolocation.getLatitude() != null && geolocation.getLongitude() != null) {
			mapBinder.setGeolocation(geolocation);
			mapRenderer.render((ViewGroup) mapContainer.findViewById(R.id.map_holder),
					mapBinder);
			mapController.setGeolocation(geolocation);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Kept in a field because onActivityCreated, which the framework calls after onCreateView,
		// looks up the map holder inside it.
		mapContainer = (FrameLayout) inflater.inflate(R.layout.trp_fragment_map, container,
				false);
		TrpFragmentMapBinding b = DataBindingUtil.a(mapContainer);
		b.setMapController(mapController);
		mapBinder.setRootView(mapContainer);
		return mapContainer;
	}
}
