/*
 * Shows hotel and neighborhood search results in an embedded web map, talking to the page through
 * the WebMapBridge inner class. onCreateView builds the WebMapView and registers a
 * WebMapInitializer as the search-result listener. It then starts loading the page with pins for
 * the current hotels and a pixel offset that depends on tablet or phone layout. The page calls the
 * bridge's JavaScript-facing methods, which post their work to the UI thread: setupMarkers places
 * markers or centers on the search point, onMapMoved stores bounds and center into the web view,
 * and clicks and zoom changes go to the presenter and map handler. Bounds, zoom and center queries
 * read back what the web view holds.
 */
package com.norbevia.android.modules.search.result.presenter.map.webbased.fragment;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.norbevia.android.R;
import com.norbevia.android.json.HotelPinFactory;
import com.norbevia.android.json.JsonSerializer;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.common.map.model.MapViewport;
import com.norbevia.android.modules.common.map.helper.MapMarkers;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.modules.common.widget.MapCallback;
import com.norbevia.android.modules.common.widget.MapWebView;
import com.norbevia.android.modules.search.model.Hotel;
import com.norbevia.android.modules.search.model.Neighborhood;
import com.norbevia.android.modules.search.result.ui.map.web.listener.WebMapClickListener;
import com.norbevia.android.modules.search.result.view.map.SearchResultMapPresenter;
import com.norbevia.android.modules.search.result.view.map.WebMapView;
import com.norbevia.android.modules.search.result.presenter.map.common.action.MapActionHandler;
import com.norbevia.android.modules.search.result.presenter.map.common.action.MapPresenter;
import com.norbevia.android.modules.search.result.presenter.map.common.bounds.MapBoundsProvider;
import com.norbevia.android.modules.search.result.presenter.map.common.fragment.BaseSearchResultMapFragment;
import com.norbevia.android.modules.search.result.presenter.map.webbased.listener.WebMapInitializer;
import com.norbevia.android.modules.search.result.presenter.map.webbased.helper.WebMarkerBinder;
import com.norbevia.android.modules.web.embeddedmap.bridge.EmbeddedMapApi;
import com.norbevia.android.modules.web.embeddedmap.bridge.EmbeddedMapBridgeBase;
import com.norbevia.android.modules.web.embeddedmap.model.HotelPin;
import com.norbevia.android.modules.web.embeddedmap.model.NeighborhoodPin;
import com.norbevia.android.modules.web.embeddedmap.presenter.EmbeddedMapView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebBasedSearchResultMapFragment extends BaseSearchResultMapFragment {

    private WebMapView mapView;

    /**
     * Serializes HotelPin and NeighborhoodPin objects into the strings handed to the web view;
     * only the bridge's marker methods use it.
     */
    private JsonSerializer markerManager;

    /**
     * True when a saved center existed at creation; the first setupMarkers callback then centers
     * on it and clears the flag instead of binding markers.
     */
    private boolean pendingCenter;

    private WebMapBridge bridge;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = inflater.inflate(R.layout.ser_res_p_map_fragment_web_layout, container, false);

        setSearchResultMapPresenter(setupMapView(layout));

        initMap();

        setupEmbeddedMap();
        // The search model must already hold a result here, since its hotel list is read without a
        // null check.
        List<Hotel> hotels = getSearchResultModel().getSearchResult().getHotels();
        Point offset = computeMapOffset();

        // loadMap receives the bridge through getEmbeddedMapApi, which creates it on first use;
        // showHotels and showNeighborhoods rely on the bridge existing from this call on.
        mapView.getMapWebView().loadMap(getEmbeddedMapApi(), MapMarkers.createMarkers(hotels), offset);
        markerManager = new HotelPinFactory();
        pendingCenter = new MapBoundsProvider().hasSavedCenter();

        return layout;
    }

    private Point computeMapOffset() {
        final Point offset = new Point(0, 0);

        if (DeviceUtils.isTablet(getActivity())) {
            applyTabletOffset(offset);
        } else {
            applyCardOffset(offset);
        }

        return offset;
    }

    private void applyCardOffset(Point offset) {

        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        // Half the card height, converted from pixels to density-independent units, becomes a
        // downward shift. For example a 240 px card at density 2.0 gives 240 / (2 × 2.0) = 60.
        offset.offset(0, (int) ((double) getActivity().getResources().getDimension(R.dimen.srp_card_on_map_height) / (2 * displayMetrics.density)));
    }

    private void applyTabletOffset(Point offset) {
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();

        // Screen width in density-independent units divided by six; a 1200 px wide screen at
        // density 2.0 gives 600 / 6 = 100.
        int pixels = (int) ((displayMetrics.widthPixels / displayMetrics.density) / 6.0);
        // The horizontal offset is the padding dimension minus that sixth, so with 16 px padding
        // and the example above it is 16 − 100 = −84.
        offset.offset((int) getActivity().getResources().getDimension(R.dimen.single_padding_minus_shadow) - pixels, 0);
    }

    public SearchResultMapPresenter setupMapView(View view) {
        mapView = new WebMapView(view);
        mapView.setMapCallback(new MapCallback() {
            @Override
            public void onLoaded() {
                onMapLoaded();
            }
        });

        bindViews(view);
        return mapView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resume only refreshes when the base class reports it is needed; the view, listener and
        // bridge are built in onCreateView.
        if (isRefreshNeeded()) {
            refreshMap();
        }
    }

    @Override
    public void onHotelSelected(Hotel hotel) {
        MapMarkers.highlightHotel(mapView.getMapWebView(), hotel);
    }

    @Override
    protected View.OnClickListener createClickListener() {
        return new WebMapClickListener(getActivity(), mapView);
    }

    @Override
    public void showNeighborhoods(List<Neighborhood> neighborhoods) {
        bridge.addMarkers(neighborhoods);
    }

    @Override
    public void showHotels(List<Hotel> hotels) {
        bridge.addMarkers(hotels);
    }

    @Override
    public Pair<Geolocation, Geolocation> getBounds() {
        final MapWebView mapWebView = mapView.getMapWebView();

        // These read the corners that the bridge's onMapMoved sets on the web view.
        return new Pair<Geolocation, Geolocation>(mapWebView.getSwBound(), mapWebView.getNeBound());
    }

    @Override
    public float getZoomLevel() {
        return mapView.getMapWebView()
                .getZoomLevel();
    }

    @Override
    public Geolocation getCenter() {
        return new Geolocation(mapView.getMapWebView().getMapCenter().getLat(), mapView.getMapWebView()
                .getMapCenter().getLng());
    }

    @Override
    protected void refreshMap() {
        final MapPresenter mapPresenter = getMapPresenter();

        if (mapPresenter != null) {
            // Both marker sets are cleared before the action is handled, and only when a presenter
            // exists; without one the map is left as is.
            mapView.getMapWebView()
                    .clearHotelMarkers();

            mapView.getMapWebView()
                    .clearNeighborhoodMarkers();

            new MapActionHandler().handle(getActivity(), mapPresenter, getSearchResultMapPresenter());
        }
    }

    private void setupEmbeddedMap() {
        WebMapInitializer listener = new WebMapInitializer(this);

        listener.setMapView(mapView);

        setSearchResultListener(listener);
    }

    private EmbeddedMapApi getEmbeddedMapApi() {
        if (bridge == null) {
            bridge = new WebMapBridge(getActivity(), mapView.getMapWebView());
        }

        return bridge;
    }

    private class WebMapBridge extends EmbeddedMapBridgeBase {

        /**
         * Hotel lookup for marker clicks, keyed by hotel id. It is rebuilt by every
         * addHotelMarkers call and holds only hotels that received a pin.
         */
        private Map<Long, Hotel> hotelsById;

        /**
         * Viewport seen at the previous updateViewport call, passed as the old value on the next
         * change.
         */
        private MapViewport viewport;

        WebMapBridge(Activity ctx, EmbeddedMapView mapView) {
            super(ctx, mapView);
        }

        @JavascriptInterface
        @Override
        public void setupMarkers() {
            if (ObjectUtils.isNotEmpty(getSearchResultModel().getSearchResult().getHotels())) {
                // Markers are placed only when getSpiceManager().b() returns true; otherwise a
                // non-empty result leaves this callback without effect.
                if (getSpiceManager().b()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //this setups map center and executes other custom functionality based on result of setupMarkers
                            if (pendingCenter) {
                                MapBoundsProvider mapBoundsProvider = new MapBoundsProvider();
                                mapView.getMapWebView().setMapCenter(mapBoundsProvider.getSavedCenter());
                                pendingCenter = false;
                            } else {
                                WebMarkerBinder.bind(mapView, getSearchResultModel().getSearchResult().getHotels());
                            }

                            // Markers are added in both branches; the saved-center branch only
                            // replaces the binding step.
                            addMarkers(getSearchResultModel().getSearchResult().getHotels());
                            onMarkersReady();
                        }
                    });
                }
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With no hotels the map centers on the search result's own coordinates,
                        // shows that single point and sets zoom 10.
                        Geolocation center = new Geolocation(getSearchResultModel().getSearchResult().getLat(), getSearchResultModel().getSearchResult()
                                .getLon());
                        mapView.getMapWebView().setMapCenter(center);
                        MapMarkers.showLocations(mapView.getMapWebView(), new Geolocation[]{center});
                        getMap().setZoomLevel(10);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void onZoomChanged(int zoom) {
            // The base class sees the zoom first. The viewport update touches views, so it is
            // posted to the UI thread, since WebView delivers JavaScript interface calls on
            // another thread.
            super.onZoomChanged(zoom);

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateViewport();
                }
            });

        }

        @JavascriptInterface
        @Override
        public void onMapMoved(final double swX, final double swY, final double neX, final double neY) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mapView.getMapWebView()
                            .setNeBound(new Geolocation(neX, neY));

                    mapView.getMapWebView()
                            .setSwBound(new Geolocation(swX, swY));

                    // The center is the midpoint of the corners. For example sw (10, 20) and ne
                    // (12, 24) give (11, 22).
                    mapView.getMapWebView()
                            .setMapCenter(new Geolocation((neX + swX) / 2, (neY + swY) / 2));

                    updateViewport();
                }
            });
        }

        @JavascriptInterface
        @Override
        public void onHotelMarkerClick(final String id) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The page passes ids as strings. Long.parseLong throws NumberFormatException
                    // for non-numeric ones, and ids without a pinned hotel give null and are
                    // ignored.
                    final Hotel hotel = findHotel(Long.parseLong(id));

                    if (hotel != null) {
                        getMapPresenter().selectHotel(hotel);
                    }
                }
            });
        }

        @JavascriptInterface
        @Override
        public void onNeighborhoodClick() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getMapHandler().onNeighborhoodClick();
                }
            });
        }

        @JavascriptInterface
        @Override
        public void onMapClick() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // mapView is the same object installed as the search result map presenter in
                    // onCreateView.
                    new MapActionHandler().handle(getActivity(), getMapPresenter(), mapView);
                }
            });
        }

        @Override
        public void addMarkers(List markers) {
            // The type of the first element picks the path. Null or empty lists leave existing
            // markers untouched, and a list starting with any other type does nothing.
            if (markers != null && !markers.isEmpty()) {
                if (markers.get(0) instanceof Hotel) {
                    addHotelMarkers(markers);
                } else if (markers.get(0) instanceof Neighborhood) {
                    addNeighborhoodMarkers(markers);
                }
            }
        }

        private void addHotelMarkers(List<Hotel> markers) {
            mapView.getMapWebView()
                    .clearHotelMarkers();

            mapView.getMapWebView()
                    .clearNeighborhoodMarkers();

            hotelsById = new HashMap<Long, Hotel>();

            // Only hotels with coordinates get a pin
            for (Hotel marker : markers) {
                // Hotels lacking latitude or longitude get no pin and no lookup entry, yet the
                // full list still goes to the hotel list view below. A repeated hotel id keeps the
                // later hotel in the lookup.
                if (marker.getLat() != null && marker.getLon() != null) {
                    hotelsById.put(marker.getHotelId(), marker);

                    mapView.getMapWebView()
                            .addHotelMarker(markerManager.serialize(new HotelPin(marker)));
                }
            }

            getMapHandler().getSearchResultView()
                    .getHotelListView()
                    .setHotels(markers);
        }

        private void addNeighborhoodMarkers(List<Neighborhood> markers) {
            mapView.getMapWebView()
                    .clearHotelMarkers();

            mapView.getMapWebView()
                    .clearNeighborhoodMarkers();

            for (Neighborhood marker : markers) {
                mapView.getMapWebView()
                        .addNeighborhoodMarker(markerManager.serialize(new NeighborhoodPin(marker)));
            }

            // Neighborhood mode empties the hotel list by passing null.
            getMapHandler().getSearchResultView()
                    .getHotelListView()
                    .setHotels(null);
        }

        private void updateViewport() {
            getMapPresenter().onMapMoved();

            // Built from the current center and zoom reported by getMap().
            final MapViewport newViewport = new MapViewport(getMap().getMapCenter(), getMap().getZoomLevel());

            // On the first update there is no previous viewport, so the old and new values passed
            // on are the same object.
            if (viewport == null) {
                viewport = newViewport;
            }

            getMapHandler().onViewportChanged(viewport, newViewport);

            // With search-on-move enabled, each viewport update marks a search as pending.
            if (getMapHandler().isSearchOnMoveEnabled()) {
                getMapHandler().setSearchPending(true);
            }

            viewport = newViewport;
        }

        private Hotel findHotel(Long id) {
            // hotelsById is built only by addHotelMarkers; ids not in it return null.
            return hotelsById.get(id);
        }
    }
}
