/*
 * Shows hotel and neighborhood search results on a native map hosted in a child
 * SupportMapFragment. onActivityCreated finds or adds that child fragment. Each onResume wraps it
 * in a new NativeMapView with a new marker manager, runs initMap, then runs setupMap. setupMap
 * registers the result listener, initial markers, marker click handler and info window adapter
 * once a non-empty search model exists, and onSearchResultChanged retries it if results come
 * later. Bounds, zoom and center are read from the map, falling back to null or 0 when no map view
 * exists yet.
 */
package com.norbevia.android.modules.search.result.presenter.map.nativemap.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.c;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.norbevia.android.R;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.common.map.listener.MapClickListener;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.modules.search.model.Hotel;
import com.norbevia.android.modules.search.model.HotelSearchResult;
import com.norbevia.android.modules.search.model.Neighborhood;
import com.norbevia.android.modules.search.result.view.map.NativeMapView;
import com.norbevia.android.modules.search.result.view.map.SearchResultMapPresenter;
import com.norbevia.android.modules.search.result.model.SearchResultModel;
import com.norbevia.android.modules.search.result.presenter.map.common.action.MapActionHandler;
import com.norbevia.android.modules.search.result.presenter.map.common.action.MapPresenter;
import com.norbevia.android.modules.search.result.presenter.map.common.fragment.BaseSearchResultMapFragment;
import com.norbevia.android.modules.search.result.presenter.map.nativemap.listener.NativeInfoWindowAdapter;
import com.norbevia.android.modules.search.result.presenter.map.nativemap.listener.NativeMarkerClickHandler;
import com.norbevia.android.modules.search.result.presenter.map.nativemap.listener.NativeSearchResultListener;
import com.norbevia.android.modules.search.result.presenter.map.nativemap.helper.NativeHotelMarkers;
import com.norbevia.android.modules.search.result.presenter.map.nativemap.helper.NativeMapHelper;

import java.util.List;

public class NativeSearchResultMapFragment extends BaseSearchResultMapFragment {

    private NativeMapView mapView;

    private NativeInfoWindowAdapter infoWindowAdapter;

    private NativeHotelMarkers markerManager;

    private SupportMapFragment supportMapFragment;

    /**
     * False after each setupMapView and true once setupMap has wired the current view, so
     * listeners and initial markers are not added twice to the same map.
     */
    private boolean initialized;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = inflater.inflate(R.layout.ser_res_p_map_fragment_mapv2_layout, container, false);

        return layout;
    }

    @Override
    public void onActivityCreated(Bundle inState) {
        super.onActivityCreated(inState);

        FragmentManager fm = getChildFragmentManager();
        // Looking the child up by container id first reuses a child fragment kept across
        // recreation; a new one is added and committed only when none is attached.
        supportMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map);
        if (supportMapFragment == null) {
            supportMapFragment = SupportMapFragment.newInstance();
            fm.beginTransaction().replace(R.id.map, supportMapFragment).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // setupMapView reads supportMapFragment, so it relies on onActivityCreated having run,
        // which the fragment lifecycle places before onResume. A fresh view and marker manager are
        // built on every resume and initialized is reset, so setupMap wires them again.
        setSearchResultMapPresenter(setupMapView(getView()));

        initMap();

        setupMap();

        if (isRefreshNeeded()) {
            refreshMap();
        }

        NativeMapHelper.getInstance().refresh();
    }

    public SearchResultMapPresenter setupMapView(View layout) {
        mapView = new NativeMapView(layout, supportMapFragment.c());

        mapView.getMap().d().b(true);
        mapView.getMap().d().a(false);
        mapView.getMap().a(new c.c_2() {
            @Override
            public void a() {
                onMapLoaded();
            }
        });
        markerManager = new NativeHotelMarkers(mapView);
        initialized = false;

        bindViews(layout);

        return mapView;
    }

    @Override
    public void onDestroyView() {
        // Called before super so the map action and the selection clear still see the current
        // mapView.
        refreshMap();

        super.onDestroyView();
    }

    @Override
    public void onSearchResultChanged(SearchResultModel model, HotelSearchResult newResult) {
        super.onSearchResultChanged(model, newResult);

        // If results arrive after onResume found the model empty, this is the call that performs
        // the one-time setup.
        setupMap();
    }

    @Override
    public void onHotelSelected(Hotel hotel) {
        // infoWindowAdapter is assigned only in setupMap, so this depends on setup having
        // completed for the current view.
        infoWindowAdapter.showInfoWindow(NativeMapHelper.getInstance().getMarker(hotel));
    }

    @Override
    public void showNeighborhoods(List<Neighborhood> neighborhoods) {
        markerManager.showMarkers(neighborhoods, mapView, getMapPresenter());
    }

    @Override
    public void showHotels(List<Hotel> hotels) {
        markerManager.showMarkers(hotels, mapView, getMapPresenter());
    }

    @Override
    public Pair<Geolocation, Geolocation> getBounds() {
        if (mapView != null && mapView.getMap() != null) {
            // The southwest and northeast corners of the visible region form the pair, in that
            // order; callers get null instead when there is no map yet.
            LatLngBounds bounds = mapView.getMap().e().a().e;
            Geolocation sw = new Geolocation(bounds.southwest.latitude, bounds.southwest.longitude);
            Geolocation ne = new Geolocation(bounds.northeast.latitude, bounds.northeast.longitude);
            return new Pair<Geolocation, Geolocation>(sw, ne);

        }

        return null;

    }

    @Override
    public float getZoomLevel() {
        // Zoom 0 is returned when the map view or map is absent.
        return (mapView != null && mapView.getMap() != null) ? mapView.getMap().b().b : 0;
    }

    @Override
    public Geolocation getCenter() {
        if (mapView != null && mapView.getMap() != null) {
            final LatLng latLng = mapView.getMap().b().a;

            return new Geolocation(latLng.latitude, latLng.longitude);
        }

        return null;
    }

    @Override
    protected View.OnClickListener createClickListener() {
        return new MapClickListener(getActivity(), mapView);
    }

    @Override
    protected void refreshMap() {
        final MapPresenter mapPresenter = getMapPresenter();

        if (mapPresenter != null) {
            // The map action runs only when a presenter exists; the selection is cleared
            // separately whenever a map view exists.
            new MapActionHandler().handle(getActivity(), mapPresenter, getSearchResultMapPresenter());
        }

        if (mapView != null) {
            NativeMapHelper.getInstance().clearSelection(mapView.getMap(), true);
        }
    }

    public c.a_2 getMapListener() {
        // The map handler from the base class must implement this listener type, or the cast
        // throws ClassCastException.
        return (c.a_2) getMapHandler();
    }

    private void setupMap() {
        // Runs at most once per map view built by setupMapView. It is called from both onResume and
        // onSearchResultChanged, so whichever call first sees a non-empty search model does the
        // setup.
        if (initialized || !ObjectUtils.isNotEmpty(getSearchResultModel())) {
            return;
        }

        setSearchResultListener(new NativeSearchResultListener(this, mapView));

        // Markers come from the current result's hotel list. The click handler and info window
        // adapter are then registered on the same map, so they act on that marker set.
        markerManager.initMarkers(getSearchResultModel().getSearchResult().getHotels(), mapView, getMapListener());
        mapView.getMap()
                .a(new NativeMarkerClickHandler(mapView, getMapPresenter(), getActivity()));

        infoWindowAdapter = new NativeInfoWindowAdapter(mapView, getActivity().getLayoutInflater(), getMapPresenter());
        mapView.getMap().a(infoWindowAdapter);

        initialized = true;
    }

}
