/*
 * Decides when the search result map reloads and keeps at most one MapSearcher running. Map moves
 * and pin taps arrive through the movement methods and the userSelected methods, and each may call
 * doSearch. If no search is running, doSearch starts one; otherwise it queues the new search in
 * nextSearch and cancels the running one. The searcher's end callbacks then start the queued
 * search. setView must be called before map events, because the move and tap handlers read the
 * view.
 */
package com.norbevia.android.modules.search.result.map.presenter.listener;

import android.view.View;

import com.google.android.maps.GeoPoint;
import com.norbevia.android.modules.common.geolocation.overlay.MapMovementOverlay;
import com.norbevia.android.modules.common.geolocation.overlay.MapPosition;
import com.norbevia.android.modules.common.geolocation.overlay.listener.MapMovedListener;
import com.norbevia.android.modules.common.geolocation.overlay.listener.MapMovementListener;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.result.map.presenter.SearchResultMapActivity;
import com.norbevia.android.modules.search.result.map.presenter.viewhelper.MapSearcher;
import com.norbevia.android.modules.search.result.map.presenter.viewhelper.NeighborhoodOverlayItem;
import com.norbevia.android.modules.search.result.map.presenter.viewhelper.SearchResultOverlayItem;
import com.norbevia.android.modules.search.result.map.view.SearchResultMapView;
import com.norbevia.common.model.search.Neighborhood;

public class SearchResultMapListener implements MapMovementListener, MapMovedListener, MapSearchListener {

    private final SearchResultMapActivity searchResultMapActivity;

    private SearchModel searchParams;
    /**
     * After a pin tap, ignoreMovement suppresses searches driven by movement; stopIgnoringMovement
     * marks that the next onMapMoved should clear both flags.
     */
    private boolean ignoreMovement;
    private boolean stopIgnoringMovement;

    private NeighborhoodOverlayItem lastSelectedNeighborhood;

    //single search mode - hotel or neighborhood currently being loaded into the view
    private MapSearcher currentSearch;
    // next search, performed once the current search is cancelled
    private MapSearcher nextSearch;

    /**
     * Map position captured at a hotel pin tap; it is compared once with the later position and
     * then cleared.
     */
    private MapPosition beforeHotelSelectedMapPosition;
    private SearchResultMapView view;

    public SearchResultMapListener(final SearchResultMapActivity searchResultMapActivity, SearchModel searchParams) {
        this.searchResultMapActivity = searchResultMapActivity;
        this.searchParams = searchParams;
    }

    public void setView(SearchResultMapView view) {
		this.view = view;
	}
    
    public void setSearchParams(SearchModel searchParams) {
		this.searchParams = searchParams;
	}

    /****************************** MapMovedListener ****************************************************/

    @Override
    public void onMapMoved(MapPosition oldMapPosition, final MapPosition currentMapPosition) {
        // While movement is ignored, a move neither hides the popup nor searches. If
        // stopIgnoringMovement is set, this move is still skipped, but both flags reset so the
        // next move is handled.
        if (!ignoreMovement) {
            view.getSearchResultMapOverlay().hidePopup();

            if (shouldPerformSearch(oldMapPosition, currentMapPosition)) {
                doSearch();
            }
        } else if (stopIgnoringMovement) {
            ignoreMovement = false;
            stopIgnoringMovement = false;
        }

        // The no-neighbourhoods message shows only when neighbourhood items exist but none is in
        // view, and it is updated on every move, ignored or not.
        int neighbouhoodMsgVisibility = View.GONE;
        if (view.getNeighborhoodMapOverlay().getItems().size() > 0 && !view.getNeighborhoodMapOverlay().areAnyNeighbourhoodsInView()) {
            neighbouhoodMsgVisibility = View.VISIBLE;
        }
        view.getSearchNoNeighbourhoods().setVisibility(neighbouhoodMsgVisibility);
    }

    @Override
    public void onMapTapped(GeoPoint tapPoint) {
        view.getSearchResultMapOverlay().hidePopup();
    }

    /**
     * A move from zoom 12 to 13, with no search running and five hotel items shown, returns false.
     * Panning or zooming out also returns false while the current search still covers the map
     * view. With currentSearch null and no zoom-in, it returns true.
     */
    private boolean shouldPerformSearch(MapPosition oldMapPosition, final MapPosition currentMapPosition) {

        boolean performSearch = true;

        boolean zoomIncreased = currentMapPosition.getZoomLevel() > oldMapPosition.getZoomLevel();

        if (zoomIncreased && (currentSearch == null || currentSearch.isSearchComplete())
                && view.getSearchResultMapOverlay().getItems().size() > 0) {
            // After zooming in, no new search is needed when no search is running and results are already shown
            performSearch = false;
        }

        if (performSearch && !zoomIncreased && currentSearch != null && currentSearch.isMapViewInSearchBounds()) {
            // if we aren't changing zoom and we already searched for everything within the current bounds, we should not search again
            performSearch = false;
        }

        return performSearch;
    }

    /****************************** Entity Search ****************************************************/

    public synchronized void doSearch() {
        doSearch(null);
    }

    /**
     * Builds a new MapSearcher on each call, with a neighbourhood to limit the search or null for
     * the whole view.
     */
    private synchronized void doSearch(Neighborhood neighborhood) {

        MapSearcher searchModel = new MapSearcher(searchResultMapActivity, this, this.searchParams, this.view);
        searchModel.setNeighborhood(neighborhood);

        // A newer request replaces any search already queued, so only the newest one waits.
        if (currentSearch != null && !currentSearch.isSearchComplete()) {
            /*
             * If we are currently searching, then don't start another search yet.
             * Store it as next search so when current one is cancelled, then we will perform next.
             */
            nextSearch = searchModel;
            currentSearch.cancelSearch();

        } else {
            currentSearch = searchModel;
            currentSearch.performSearch();
        }
    }

    /**
     * Calls stopIgnoringMovement first, which may start a search itself; the queued search then
     * starts only if no search is left running.
     */
    private synchronized void onCurrentSearchFinished() {
        stopIgnoringMovement();
        if (nextSearch != null && (currentSearch == null || currentSearch.isSearchComplete())) {
            currentSearch = nextSearch;
            nextSearch = null;
            currentSearch.performSearch();
        }
    }

    public void userSelectedHotelPin(SearchResultOverlayItem item) {
        beforeHotelSelectedMapPosition = MapMovementOverlay.getCurrentMapPosition(view.getSearchResultMapView());
        ignoreMovement();
    }

    private void ignoreMovement() {
        ignoreMovement = true;
        stopIgnoringMovement = false;
    }

    private void stopIgnoringMovement() {
        stopIgnoringMovement = true;

        // The position is set only by userSelectedHotelPin, so after a neighbourhood tap this
        // comparison is skipped.
        if (beforeHotelSelectedMapPosition != null) {
            MapPosition after = MapMovementOverlay.getCurrentMapPosition(view.getSearchResultMapView());

            if (shouldPerformSearch(beforeHotelSelectedMapPosition, after)) {
                doSearch();
            }

            beforeHotelSelectedMapPosition = null;
        }
    }

    /**
     * If the same item is tapped twice in a row, it zooms in one level, searches the whole view
     * and returns false. Otherwise it remembers the item, searches within its neighbourhood and
     * returns true. The first tap never matches, because lastSelectedNeighborhood starts null.
     */
    public boolean userSelectedNeighborhoodPin(NeighborhoodOverlayItem item) {
        boolean zoomMap = true;
        ignoreMovement();
        if (item.equals(lastSelectedNeighborhood)) {
            // same neighbourhood selected twice in a row - just zoomIn
            view.getSearchResultMapView().getController().zoomIn();
            doSearch();
            zoomMap = false;
        } else {
            // different neighborhood, or first time they are tapping one, so perform search with look for this neighborhood
            Neighborhood neighborhood = item.getObject();
            lastSelectedNeighborhood = item;

            doSearch(neighborhood);
        }
        return zoomMap;
    }

    @Override
    public void mapMoved() {
        // Need to listen to touchup event in case of move
        stopIgnoringMovement();
    }

    @Override
    public void onMapSearchSectionComplete(MapSearcher model, int numberOfItems) {
        stopIgnoringMovement();
    }

    @Override
    public void onMapSearchCompleteWithHotels(MapSearcher model) {
        onCurrentSearchFinished();
    }

    @Override
    public void onMapSearchCompleteWithNeighbourhoods(MapSearcher model) {
        onCurrentSearchFinished();
    }

    @Override
    public void onMapSearchCompleteWithErrors(MapSearcher model) {
        // Clearing currentSearch lets onCurrentSearchFinished start the queued search. After a
        // successful completion the finished search stays, and shouldPerformSearch keeps using its
        // bounds.
        currentSearch = null;
        onCurrentSearchFinished();
    }

    @Override
    public void onMapSearchCancelled(MapSearcher model) {
        currentSearch = null;
        onCurrentSearchFinished();
    }

}
