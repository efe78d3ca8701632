/*
 * Runs a map hotel search as a chain of asynchronous requests, one map area per request.
 * performSearch saves the search geometry in a MapSearchModel, points the shared
 * HotelSearchRequestParams at the first area and starts a task. asyncTaskFinished then routes each
 * response by currentSearch to a handler. That handler adds markers, aims the same params at the
 * next area and starts the next task, in the order center, top, right, bottom, left. The listener
 * hears about each finished section and then once about the final outcome. currentSearch, the
 * params and the cancel and complete flags are shared state used by the single request in flight.
 */
package com.norbevia.android.modules.search.result.map.presenter.viewhelper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.maps.GeoPoint;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.geolocation.GoogleMapUtil;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.form.presenter.HotelSearchRequestBuilder;
import com.norbevia.android.modules.search.result.map.presenter.asynctask.MapSearchAsyncTask;
import com.norbevia.android.modules.search.result.map.presenter.listener.MapSearchListener;
import com.norbevia.android.modules.search.result.map.presenter.model.MapSearchModel;
import com.norbevia.android.modules.search.result.map.view.SearchResultMapView;
import com.norbevia.android.modules.search.result.presenter.builder.SearchResultSiteCatalystBuilder;
import com.norbevia.common.model.common.geolocation.Geolocation;
import com.norbevia.common.model.search.HotelSearchRequestParams;
import com.norbevia.common.model.search.HotelSearchResponse;
import com.norbevia.common.model.search.HotelSearchResult;
import com.norbevia.common.model.search.Neighborhood;

/**
 * This class searches hotel information using map search. It asks information only from one section of the map at a
 * time: the visible map area is divided into sections (center, top, right, bottom, left) that are searched one after
 * another, and each finished section is reported to the listener. If the center search returns neighbourhoods instead
 * of hotels, the whole search bounds are searched next. When a neighborhood is set, only its bounds are searched. For
 * displaying hotel/area markers to map see {@link SearchResultMapItemHelper}.
 */
public class MapSearcher implements AsyncTaskObserver<HotelSearchResponse> {

    /**
     * These are the values of currentSearch, which names the area the request in flight covers and
     * selects its completion handler.
     */
    public static final int SECTION_CENTER = 0;
    public static final int SECTION_TOP = 1;
    public static final int SECTION_RIGHT = 2;
    public static final int SECTION_BOTTOM = 3;
    public static final int SECTION_LEFT = 4;
    public static final int SECTION_NEIGHBOURHOODS = 5;

    /**
     * GeoPoint holds latitude and longitude as integer microdegrees, so degrees are multiplied by
     * this factor.
     */
    private static final double MICRO_DEGREES = 1e6;
    /**
     * A half span is span / 2 + 0.5 truncated, which rounds to nearest. A span of 1001 gives 501,
     * and a span of 1000 gives 500.
     */
    private static final float SPAN_ROUND_UP = 0.5f;
    private static final float SPAN_HALF = 2f;

    private final Context context;
    private final MapSearchListener mapSearchListener;
    private final SearchModel searchParams;
    private final SearchResultMapView view;

    /**
     * When set, the next performSearch searches this neighbourhood's box in one request instead of
     * the sectioned area.
     */
    private Neighborhood neighborhood;

    private MapSearchModel mapSearchModel;
    /**
     * A new request object is made per performSearch. Each setXSearch method overwrites its map
     * box before doSearch sends it.
     */
    private HotelSearchRequestParams search;

    /**
     * This changes only when the next section is set up, so at completion it still names the
     * section the finished request covered.
     */
    private int currentSearch;
    /**
     * Set by cancelSearch and cleared by performSearch. A response arriving while it is set ends
     * the chain instead of starting the next section.
     */
    private boolean searchCanceled;
    /**
     * True only after a chain ends with hotels, no results or neighbourhoods. An error leaves it
     * false.
     */
    private boolean searchComplete;

    /**
     * Kept so that performSearch and cancelSearch can cancel the request in flight.
     */
    private MapSearchAsyncTask currentSearchRequest;

    public MapSearcher(Context context, MapSearchListener mapSearchListener, SearchModel searchParams,
            SearchResultMapView view) {
        this.context = context;
        this.mapSearchListener = mapSearchListener;
        this.searchParams = searchParams;
        this.view = view;
    }

    public void setNeighborhood(Neighborhood neighborhood) {
        this.neighborhood = neighborhood;
    }

    public void performSearch() {
        // Any request still running is cancelled first, so that only the new chain started below
        // continues.
        if (currentSearchRequest != null) {
            currentSearchRequest.cancel(true);
        }
        searchCanceled = false;
        searchComplete = false;

        // The primary indicator shows during the center request. onCenterSearchComplete swaps it
        // for the secondary one for the remaining sections.
        view.getSearchProgress().setVisibility(View.VISIBLE);
        view.getSearchProgressSecondary().setVisibility(View.INVISIBLE);

        mapSearchModel = new MapSearchModel();

        // The params must exist before setCenterSearch or setNeighborhoodSearch writes its map box
        // into them.
        createSearchParams();

        if (neighborhood == null) { // Search around center
            saveSearchGeometry();
            setCenterSearch();
        } else { // Search around neighborhood
            saveSearchGeometry(neighborhood);
            setNeighborhoodSearch();
        }

        doSearch();
    }

    // search result may be outdated when map view really moved too much
    public boolean isMapViewInSearchBounds() {

        // Requires performSearch to have run, since mapSearchModel is created only there. The
        // saved bounds reach one full span from the search center, which is twice the visible half
        // span. At the same zoom, the center may therefore drift about one half span per axis.
        // Example: a latitude span of 2000 gives a half of 1000 and bounds at plus or minus 2000.
        // A current center 1200 north puts the top edge at 2200, past 2000, so the result is
        // false.
        GeoPoint currentMapCenter = view.getSearchResultMapView().getMapCenter();
        int currentLatitudeSpan = view.getSearchResultMapView().getLatitudeSpan();
        int currentLongitudeSpan = view.getSearchResultMapView().getLongitudeSpan();

        int currentHalfLatSpan = (int) ((currentLatitudeSpan / SPAN_HALF) + SPAN_ROUND_UP);
        int currentHalfLngSpan = (int) ((currentLongitudeSpan / SPAN_HALF) + SPAN_ROUND_UP);

        boolean inBounds = true;
        if (currentMapCenter.getLatitudeE6() - currentHalfLatSpan < mapSearchModel.getBoundsSouthWest().getLatitudeE6()) {
            inBounds = false;
        } else if (currentMapCenter.getLatitudeE6() + currentHalfLatSpan > mapSearchModel.getBoundsNorthEast()
                .getLatitudeE6()) {
            inBounds = false;
        } else if (currentMapCenter.getLongitudeE6() - currentHalfLngSpan < mapSearchModel.getBoundsSouthWest()
                .getLongitudeE6()) {
            inBounds = false;
        } else if (currentMapCenter.getLongitudeE6() + currentHalfLngSpan > mapSearchModel.getBoundsNorthEast()
                .getLongitudeE6()) {
            inBounds = false;
        }

        return inBounds;
    }

    public boolean isSearchComplete() {
        return searchComplete;
    }

    public boolean isSearchCanceled() {
        return searchCanceled;
    }

    /**
     * The flag is set first so that a response still arriving ends the chain rather than starting
     * the next section. The task is then cancelled if one exists.
     */
    public void cancelSearch() {
        searchCanceled = true;
        if (currentSearchRequest != null) {
            currentSearchRequest.cancel(true);
        }
    }

    private void doSearch() {
        // A new task is made for every section because an AsyncTask instance can be executed only
        // once. The field keeps it so cancel calls act on the current section.
        currentSearchRequest = new MapSearchAsyncTask(context, this, false);
        currentSearchRequest.execute(search);
    }

    @Override
    public void asyncTaskFinished(HotelSearchResponse response) {
        switch (currentSearch) {
        case SECTION_CENTER:
            onCenterSearchComplete(response);
            break;
        case SECTION_TOP:
            onTopSearchComplete(response);
            break;
        case SECTION_RIGHT:
            onRightSearchComplete(response);
            break;
        case SECTION_BOTTOM:
            onBottomSearchComplete(response);
            break;
        case SECTION_LEFT:
            onLeftSearchComplete(response);
            break;
        case SECTION_NEIGHBOURHOODS:
            onNeighbourhoodSearchComplete(response);
            break;
        default:
            throw new RuntimeException("Unknown currentSearch value: " + currentSearch);
        }
    }

    /**
     * Left is the last section, so the chain ends here. Without a cancel it reports Hotels
     * whatever this section returned; after a cancel it reports this section's own result.
     */
    private void onLeftSearchComplete(HotelSearchResponse response) {
        SectionCompleteResult result = onSectionComplete(response, false);
        if (searchCanceled) {
            setComplete(result);
        } else {
            mapSearchListener.onMapSearchSectionComplete(this, SECTION_LEFT);
            setComplete(SectionCompleteResult.Hotels);
        }
    }

    private void onBottomSearchComplete(HotelSearchResponse response) {
        SectionCompleteResult result = onSectionComplete(response, false);
        if (searchCanceled) {
            setComplete(result);
        } else {
            // The next section's request is started before the listener hears of this one, so
            // during the callback currentSearch already names the next section.
            setLeftSearch();
            doSearch();
            mapSearchListener.onMapSearchSectionComplete(this, SECTION_BOTTOM);
        }
    }

    private void onRightSearchComplete(HotelSearchResponse response) {
        SectionCompleteResult result = onSectionComplete(response, false);
        if (searchCanceled) {
            setComplete(result);
        } else {
            setBottomSearch();
            doSearch();
            mapSearchListener.onMapSearchSectionComplete(this, SECTION_RIGHT);
        }
    }

    private void onTopSearchComplete(HotelSearchResponse response) {
        SectionCompleteResult result = onSectionComplete(response, false);
        if (searchCanceled) {
            setComplete(result);
        } else {
            // The outer sections run clockwise: top, right, bottom, then left.
            setRightSearch();
            doSearch();
            mapSearchListener.onMapSearchSectionComplete(this, SECTION_TOP);
        }
    }

    private void onCenterSearchComplete(HotelSearchResponse response) {
        // Once the center responds, the primary progress indicator gives way to the secondary one.
        view.getSearchProgress().setVisibility(View.INVISIBLE);
        view.getSearchProgressSecondary().setVisibility(View.VISIBLE);

        // Only the center and neighbourhood responses pass true, so neighbourhood markers come
        // only from those two.
        SectionCompleteResult result = onSectionComplete(response, true);
        if (searchCanceled) {
            setComplete(result);
        } else {
            // Hotels or no results go on to the outer sections. Neighbourhoods replace them with
            // one request over the whole saved bounds. An error ends the chain at once, with no
            // section callback.
            switch (result) {
            case Error:
                setComplete(result);
                break;
            case NoResults:
            case Hotels:
                setTopSearch();
                break;
            case Neighbourhoods:
                setNeighborhoodSearch();
                break;
            default:
                throw new RuntimeException("Unknown currentSearch value: " + currentSearch);
            }

            if (result != SectionCompleteResult.Error) {
                doSearch();
                mapSearchListener.onMapSearchSectionComplete(this, SECTION_CENTER);
            }
        }
    }

    private void onNeighbourhoodSearchComplete(HotelSearchResponse response) {
        SectionCompleteResult result = onSectionComplete(response, true);
        // The whole-bounds neighbourhood request is always the last in its chain, so its result
        // ends the search directly.
        setComplete(result);
    }

    private void setComplete(SectionCompleteResult result) {
        // Both indicators are hidden, because which one is showing depends on how far the chain
        // got.
        view.getSearchProgress().setVisibility(View.INVISIBLE);
        view.getSearchProgressSecondary().setVisibility(View.INVISIBLE);

        // Error reports errors and leaves searchComplete false. No results is reported as a hotel
        // outcome.
        switch (result) {
        case Error:
            mapSearchListener.onMapSearchCompleteWithErrors(this);
            break;
        case NoResults:
        case Hotels:
            searchComplete = true;
            mapSearchListener.onMapSearchCompleteWithHotels(this);
            break;
        case Neighbourhoods:
            searchComplete = true;
            mapSearchListener.onMapSearchCompleteWithNeighbourhoods(this);
            break;
        default:
            throw new RuntimeException("Unknown currentSearch value: " + currentSearch);
        }
    }

    private SectionCompleteResult onSectionComplete(HotelSearchResponse response, boolean addNeighborhoods) {
        // The result starts as NoResults, so a successful response with neither hotels nor hotel
        // groups reports no results.
        SectionCompleteResult result = SectionCompleteResult.NoResults;

        if (!response.hasError() && response.getResult() != null) {

            HotelSearchResult searchResult = response.getResult();

            // Every successful section sends its own tracking call, not just the first. The
            // context must be an Activity for this cast.
            SearchResultSiteCatalystBuilder.build(((Activity) context).getApplication(), searchResult, null,
                    SiteCatalystPagename.SEARCH_MAP).track();

            // Hotels take precedence over hotel groups when a response has both.
            if (searchResult.getHotels() != null) {
                SearchResultMapItemHelper.addHotelsToMap(view, searchResult.getHotels(), searchParams);
                result = SectionCompleteResult.Hotels;
            } else if (searchResult.getHotelGroups() != null) {
                if (addNeighborhoods) {
                    SearchResultMapItemHelper.addNeighborhoodsToMap(view, searchResult.getHotelGroups(), context);
                }
                result = SectionCompleteResult.Neighbourhoods;
            }
        } else {
            result = SectionCompleteResult.Error;
        }
        return result;
    }

    @Override
    public void asyncTaskCancelled() {
        // Both indicators are hidden and cancellation is reported; searchComplete keeps whatever
        // value it had.
        view.getSearchProgress().setVisibility(View.INVISIBLE);
        view.getSearchProgressSecondary().setVisibility(View.INVISIBLE);
        mapSearchListener.onMapSearchCancelled(this);
    }

    private void createSearchParams() {
        search = new HotelSearchRequestParams();
        HotelSearchRequestBuilder.build(searchParams, search);
    }

    private void saveSearchGeometry() {
        mapSearchModel.setMapCenter(view.getSearchResultMapView().getMapCenter());

        mapSearchModel.setLatitudeSpan(view.getSearchResultMapView().getLatitudeSpan());
        mapSearchModel.setLongitudeSpan(view.getSearchResultMapView().getLongitudeSpan());

        // The bounds extend one full span from the center on each side, a box twice the visible
        // width and height. Example: center (0,0) with latitude span 2000 and longitude span 4000
        // gives half spans 1000 and 2000, and bounds from (-2000,-4000) to (2000,4000).
        mapSearchModel.setHalfLatSpan((int) ((mapSearchModel.getLatitudeSpan() / SPAN_HALF) + SPAN_ROUND_UP));
        mapSearchModel.setHalfLngSpan((int) ((mapSearchModel.getLongitudeSpan() / SPAN_HALF) + SPAN_ROUND_UP));

        mapSearchModel.setBoundsSouthWest(new GeoPoint(mapSearchModel.getMapCenter().getLatitudeE6()
                - mapSearchModel.getLatitudeSpan(), mapSearchModel.getMapCenter().getLongitudeE6()
                - mapSearchModel.getLongitudeSpan()));
        mapSearchModel.setBoundsNorthEast(new GeoPoint(mapSearchModel.getMapCenter().getLatitudeE6()
                + mapSearchModel.getLatitudeSpan(), mapSearchModel.getMapCenter().getLongitudeE6()
                + mapSearchModel.getLongitudeSpan()));
    }

    private void saveSearchGeometry(Neighborhood neighborhood) {
        Double minLat = neighborhood.getMinLat();
        Double minLng = neighborhood.getMinLon();
        Double maxLat = neighborhood.getMaxLat();
        Double maxLng = neighborhood.getMaxLon();

        // The neighbourhood's midpoint in degrees is scaled to microdegrees and truncated by the
        // int cast. The spans still come from the current map view. The bounds are the
        // neighbourhood's own box rather than one derived from the spans.
        int centerLat = (int) ((minLat + maxLat) / 2 * MICRO_DEGREES);
        int centerLng = (int) ((minLng + maxLng) / 2 * MICRO_DEGREES);

        mapSearchModel.setMapCenter(new GeoPoint(centerLat, centerLng));

        mapSearchModel.setLatitudeSpan(view.getSearchResultMapView().getLatitudeSpan());
        mapSearchModel.setLongitudeSpan(view.getSearchResultMapView().getLongitudeSpan());

        mapSearchModel.setHalfLatSpan((int) ((mapSearchModel.getLatitudeSpan() / SPAN_HALF) + SPAN_ROUND_UP));
        mapSearchModel.setHalfLngSpan((int) ((mapSearchModel.getLongitudeSpan() / SPAN_HALF) + SPAN_ROUND_UP));

        mapSearchModel.setBoundsSouthWest(new GeoPoint((int) (minLat * MICRO_DEGREES), (int) (minLng * MICRO_DEGREES)));
        mapSearchModel.setBoundsNorthEast(new GeoPoint((int) (maxLat * MICRO_DEGREES), (int) (maxLng * MICRO_DEGREES)));
    }

    private void setCenterSearch() {
        currentSearch = SECTION_CENTER;

        // The center section is the visible area, the center plus or minus the half spans. In the
        // example above this is (-1000,-2000) to (1000,2000).
        Geolocation southWest = GoogleMapUtil.convert(mapSearchModel.getMapCenter().getLatitudeE6()
                - mapSearchModel.getHalfLatSpan(), mapSearchModel.getMapCenter().getLongitudeE6()
                - mapSearchModel.getHalfLngSpan());

        Geolocation northEast = GoogleMapUtil.convert(mapSearchModel.getMapCenter().getLatitudeE6()
                + mapSearchModel.getHalfLatSpan(), mapSearchModel.getMapCenter().getLongitudeE6()
                + mapSearchModel.getHalfLngSpan());

        search.setMap(southWest, northEast);
    }

    private void setTopSearch() {
        currentSearch = SECTION_TOP;

        // The four outer sections tile the ring between the visible area and the bounds like a
        // pinwheel, and each takes one corner. In the example, top is (1000,-4000) to (2000,2000)
        // and right is (-1000,2000) to (2000,4000). Bottom is (-2000,-2000) to (-1000,4000) and
        // left is (-2000,-4000) to (1000,-2000).
        Geolocation southWest = GoogleMapUtil.convert(mapSearchModel.getMapCenter().getLatitudeE6()
                + mapSearchModel.getHalfLatSpan(), mapSearchModel.getMapCenter().getLongitudeE6()
                - mapSearchModel.getLongitudeSpan());

        Geolocation northEast = GoogleMapUtil.convert(mapSearchModel.getMapCenter().getLatitudeE6()
                + mapSearchModel.getLatitudeSpan(), mapSearchModel.getMapCenter().getLongitudeE6()
                + mapSearchModel.getHalfLngSpan());

        search.setMap(southWest, northEast);
    }

    private void setRightSearch() {
        currentSearch = SECTION_RIGHT;

        Geolocation southWest = GoogleMapUtil.convert(mapSearchModel.getMapCenter().getLatitudeE6()
                - mapSearchModel.getHalfLatSpan(), mapSearchModel.getMapCenter().getLongitudeE6()
                + mapSearchModel.getHalfLngSpan());

        Geolocation northEast = GoogleMapUtil.convert(mapSearchModel.getMapCenter().getLatitudeE6()
                + mapSearchModel.getLatitudeSpan(), mapSearchModel.getMapCenter().getLongitudeE6()
                + mapSearchModel.getLongitudeSpan());

        search.setMap(southWest, northEast);
    }

    private void setBottomSearch() {
        currentSearch = SECTION_BOTTOM;

        Geolocation southWest = GoogleMapUtil.convert(mapSearchModel.getMapCenter().getLatitudeE6()
                - mapSearchModel.getLatitudeSpan(), mapSearchModel.getMapCenter().getLongitudeE6()
                - mapSearchModel.getHalfLngSpan());

        Geolocation northEast = GoogleMapUtil.convert(mapSearchModel.getMapCenter().getLatitudeE6()
                - mapSearchModel.getHalfLatSpan(), mapSearchModel.getMapCenter().getLongitudeE6()
                + mapSearchModel.getLongitudeSpan());

        search.setMap(southWest, northEast);
    }

    private void setLeftSearch() {
        currentSearch = SECTION_LEFT;

        Geolocation southWest = GoogleMapUtil.convert(mapSearchModel.getMapCenter().getLatitudeE6()
                - mapSearchModel.getLatitudeSpan(), mapSearchModel.getMapCenter().getLongitudeE6()
                - mapSearchModel.getLongitudeSpan());

        Geolocation northEast = GoogleMapUtil.convert(mapSearchModel.getMapCenter().getLatitudeE6()
                + mapSearchModel.getHalfLatSpan(), mapSearchModel.getMapCenter().getLongitudeE6()
                - mapSearchModel.getHalfLngSpan());

        search.setMap(southWest, northEast);
    }

    private void setNeighborhoodSearch() {
        currentSearch = SECTION_NEIGHBOURHOODS;

        // The saved bounds are sent as they are, so the full search box is covered in one request.
        Geolocation southWest = GoogleMapUtil.convert(mapSearchModel.getBoundsSouthWest());
        Geolocation northEast = GoogleMapUtil.convert(mapSearchModel.getBoundsNorthEast());

        search.setMap(southWest, northEast);
    }

    /**
     * This is the outcome of one section's response. It decides whether the chain continues and
     * which final listener callback fires.
     */
    private enum SectionCompleteResult {
        Hotels, Neighbourhoods, NoResults, Error
    }

}
