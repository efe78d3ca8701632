/*
 * Shows a map of one trip location. newInstance stores the GeoPoint in the fragment arguments, and
 * onCreateView inflates the holder and binds it to the presenter. onActivityCreated reads the
 * point back and attaches the map through MapManager only when the point and both its coordinates
 * are present; otherwise the holder stays empty.
 */
package com.norbevia.android.presentation.trips.details.cards.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norbevia.android.R;
import com.norbevia.android.injection.component.trips.TripsDetailsMapComponent;
import com.norbevia.android.logic.geolocation.GeoPoint;
import com.norbevia.android.presentation.common.map.manager.MapManager;
import com.norbevia.android.presentation.trips.common.fragment.TripsBaseFragment;

import javax.inject.Inject;

public class TripsDetailsMapFragment extends TripsBaseFragment {

    @Inject
    MapPresenter mapPresenter;

    @Inject
    MapManager mapManager;

    private FrameLayout mapHolder;

    public static TripsDetailsMapFragment newInstance(final GeoPoint geoPoint) {
        final TripsDetailsMapFragment mapFragment = new TripsDetailsMapFragment();
        final Bundle args = new Bundle();
        // This key must match the one read in onActivityCreated; the point is stored as a
        // Serializable so it survives fragment re-creation.
        args.putSerializable("EXTRA_GEOLOCATION", geoPoint);
        mapFragment.setArguments(args);
        return mapFragment;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        // Injection needs the base activity and this fragment, so it runs after the superclass
        // injection.
        TripsDetailsMapComponent.Builder.builder(getBaseActivity(), this).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mapHolder = (FrameLayout) inflater.inflate(R.layout.pdp_fragment_map, container, false);
        mapPresenter.bindView(mapHolder);
        return mapHolder;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final GeoPoint geoPoint = (GeoPoint) getArguments().getSerializable("EXTRA_GEOLOCATION");
        // A missing point or a null latitude or longitude leaves the map unattached.
        if (geoPoint != null && geoPoint.getLatitude() != null && geoPoint.getLongitude() != null) {
            mapPresenter.setGeoPoint(geoPoint);
            mapManager.attach((ViewGroup) mapHolder.findViewById(R.id.map_holder), mapPresenter);
        }
    }
}
