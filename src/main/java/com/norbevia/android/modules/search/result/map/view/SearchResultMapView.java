/*
 * Builds the map screen's view layer from a window: it creates a map view, attaches four overlays
 * to it and looks up the surrounding progress, message, home and info widgets. The three
 * helper-made overlays all receive the same listener, so map taps and movement report back to one
 * object, while the getters only expose what the constructor built. The map view is created in
 * code rather than found in the window, and nothing here places it into the container.
 */
package com.norbevia.android.modules.search.result.map.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.norbevia.android.R;
import com.norbevia.android.modules.common.geolocation.overlay.MapMovementOverlay;
import com.norbevia.android.modules.search.result.map.presenter.listener.SearchResultMapListener;
import com.norbevia.android.modules.search.result.map.presenter.viewhelper.NeighborhoodMapOverlay;
import com.norbevia.android.modules.search.result.map.presenter.viewhelper.SearchResultMapOverlay;
import com.norbevia.android.modules.search.result.map.presenter.viewhelper.SearchResultMapViewHelper;

public class SearchResultMapView {

    private final MapView searchResultMapView;

    private final SearchResultMapOverlay searchResultMapOverlay;
    private final NeighborhoodMapOverlay neighborhoodMapOverlay;
    private final MapMovementOverlay mapMovementOverlay;
    private final MyLocationOverlay myLocationOverlay;

    private final ViewGroup mapViewContainer;
    private final View searchProgress;
    private final View searchProgressSecondary;
    private final View searchNoNeighbourhoods;
    private final ImageButton home;
    private final TextView locationRoomDateInfo;

    /**
     * Order matters: the map view must be created first, since every overlay built after it is
     * handed that instance.
     */
    public SearchResultMapView(Window root, SearchResultMapListener mapListener) {
        searchResultMapView  = SearchResultMapViewHelper.createMapView(root.getContext());
        searchResultMapOverlay  = SearchResultMapViewHelper.createSearchResultOverlay(root.getContext().getResources(), searchResultMapView, mapListener);
        neighborhoodMapOverlay = SearchResultMapViewHelper.createNeighborhoodOverlay(searchResultMapView, mapListener);
        mapMovementOverlay = SearchResultMapViewHelper.createMapMovementOverlay(searchResultMapView, mapListener);
        // Built directly from the window's context instead of through the helper, so unlike the
        // other overlays it is given no listener.
        myLocationOverlay = new MyLocationOverlay(root.getContext(), searchResultMapView);

        // The container is only fetched here; the map view created above is not added to it, so a
        // caller must do that through the getters.
        mapViewContainer = (ViewGroup) root.findViewById(R.id.ser_res_p_searchresultmap_map_container);

        searchProgress = root.findViewById(R.id.ser_res_p_searchresultmap_search_progress);
        searchProgressSecondary = root.findViewById(R.id.ser_res_p_searchresultmap_search_progress_secondary);
        searchNoNeighbourhoods = root.findViewById(R.id.ser_res_p_searchresultmap_neighbourhood_message);
        home = (ImageButton) root.findViewById(R.id.common_btn_home);
        locationRoomDateInfo = (TextView) root.findViewById(R.id.search_res_list_location_room_date_info);

        // Overlays are drawn in list order, so later entries paint over earlier ones: the movement
        // overlay sits at the bottom, then the location marker and then the result markers, with
        // the neighbourhood overlay drawn on top.
        searchResultMapView.getOverlays().add(mapMovementOverlay);
        searchResultMapView.getOverlays().add(myLocationOverlay);
        searchResultMapView.getOverlays().add(searchResultMapOverlay);
        searchResultMapView.getOverlays().add(neighborhoodMapOverlay);
    }

    public MapView getSearchResultMapView() {
        return searchResultMapView;
    }

    public SearchResultMapOverlay getSearchResultMapOverlay() {
        return searchResultMapOverlay;
    }

    public NeighborhoodMapOverlay getNeighborhoodMapOverlay() {
        return neighborhoodMapOverlay;
    }

    public MapMovementOverlay getMapMovementOverlay() {
        return mapMovementOverlay;
    }

    public MyLocationOverlay getMyLocationOverlay() {
        return myLocationOverlay;
    }

    public TextView getLocationRoomDateInfo() {
        return locationRoomDateInfo;
    }

    public ImageButton getHome() {
        return home;
    }

    public ViewGroup getMapViewContainer() {
        return mapViewContainer;
    }

    public View getSearchProgress() {
        return searchProgress;
    }

    public View getSearchProgressSecondary() {
        return searchProgressSecondary;
    }

    public View getSearchNoNeighbourhoods() {
        return searchNoNeighbourhoods;
    }
}
