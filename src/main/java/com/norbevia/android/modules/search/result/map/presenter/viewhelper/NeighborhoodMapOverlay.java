/*
 * Holds the neighbourhood pins on the search result map and reacts to them.
 * areAnyNeighbourhoodsInView projects each pin's geographic point to screen pixels and tests it
 * against the map's drawing rectangle. A tapped pin is passed to the listener, which decides
 * whether the map moves to that neighbourhood's box.
 */
package com.norbevia.android.modules.search.result.map.presenter.viewhelper;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Projection;
import com.norbevia.android.modules.common.geolocation.overlay.SelectableItemizedOverlay;
import com.norbevia.android.modules.search.result.map.presenter.listener.SearchResultMapListener;
import com.norbevia.common.model.search.Neighborhood;

/**
 * Overlay which will be used to present the neighbourhood pins on the Search Result Map
 */
public class NeighborhoodMapOverlay extends SelectableItemizedOverlay<NeighborhoodOverlayItem> {

    private SearchResultMapListener searchResultMapListener;

    protected NeighborhoodMapOverlay(MapView mapView, SearchResultMapListener searchResultMapListener) {
        super(mapView);
        this.searchResultMapListener = searchResultMapListener;
    }

    /**
     * Returns true as soon as one pin lies inside the visible rectangle. With no items it returns
     * false.
     */
    public boolean areAnyNeighbourhoodsInView() {

        Rect currentMapBoundsRect = new Rect();
        getMapView().getDrawingRect(currentMapBoundsRect);

        Projection projection = getMapView().getProjection();

        boolean inView = false;

        for (NeighborhoodOverlayItem neighbourhoodItem : getItems()) {
            GeoPoint neighbourhoodLocation = neighbourhoodItem.getPoint();

            Point neighbourhoodPosition = new Point();
            // The projection converts the pin to pixels for the current zoom and pan, so the test
            // matches what is on screen.
            projection.toPixels(neighbourhoodLocation, neighbourhoodPosition);

            if (currentMapBoundsRect.contains(neighbourhoodPosition.x, neighbourhoodPosition.y)) {
                inView = true;
                break;
            }
        }

        return inView;
    }

    @Override
    protected void itemSelected(int index) {
        NeighborhoodOverlayItem item = getItem(index);
        // The map moves only when the listener returns true. The four Double bounds are unboxed,
        // so none may be null here. They are passed as minimum and maximum latitude and longitude
        // to moveTo together with the listener.
        if (searchResultMapListener.userSelectedNeighborhoodPin(item)) {
            Neighborhood neighborhood = item.getObject();

            Double minLat = neighborhood.getMinLat();
            Double minLng = neighborhood.getMinLon();
            Double maxLat = neighborhood.getMaxLat();
            Double maxLng = neighborhood.getMaxLon();

            moveTo(minLat.doubleValue(), minLng.doubleValue(), maxLat.doubleValue(), maxLng.doubleValue(),
                    searchResultMapListener);
        }

    }

}
