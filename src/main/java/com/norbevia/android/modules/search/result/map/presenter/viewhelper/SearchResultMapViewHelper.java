/*
 * Static helpers that build and prepare the search-result map. They create the MapView with the
 * configured API key and the overlays with their pin drawables. They also fit the viewport to the
 * hotels and build the title with location, rooms and dates. None of them keeps state; every
 * method works only on the arguments passed in.
 */
package com.norbevia.android.modules.search.result.map.presenter.viewhelper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.google.android.maps.MapView;
import com.norbevia.android.R;
import com.norbevia.android.modules.common.geolocation.GoogleMapUtil;
import com.norbevia.android.modules.common.geolocation.overlay.MapMovementOverlay;
import com.norbevia.android.modules.common.geolocation.overlay.listener.MapMovementListener;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.result.map.presenter.listener.SearchResultMapListener;
import com.norbevia.android.modules.search.result.map.view.SearchResultMapView;
import com.norbevia.common.model.common.geolocation.Geolocation;
import com.norbevia.common.model.search.Hotel;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.common.util.DateFormatUtil;
import com.norbevia.logic.modules.locale.POSService;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class SearchResultMapViewHelper {

    private SearchResultMapViewHelper() {
    }

    public static MapView createMapView(Context context) {
        // The map key is read from configuration every time a MapView is built.
        return new MapView(context, ConfigurationProvider.getConfigValue(ConfigurationKey.GOOGLE_MAP_API_KEY));
    }

    public static SearchResultMapOverlay createSearchResultOverlay(Resources r, MapView searchResultMapView,
        SearchResultMapListener searchResultMapListener) {
        Drawable searchResultMarker = r.getDrawable(R.drawable.ser_res_p_searchresult_pin_default);

        // The pressed pin drawable is what the overlay shows for the selected hotel.
        Drawable searchResultSelectedMarker = r.getDrawable(R.drawable.ser_res_p_searchresult_pin_pressed);

        return new SearchResultMapOverlay(searchResultMapView, searchResultMarker, searchResultSelectedMarker,
            searchResultMapListener);
    }

    public static NeighborhoodMapOverlay createNeighborhoodOverlay(MapView searchResultMapView,
        SearchResultMapListener searchResultMapListener) {
        return new NeighborhoodMapOverlay(searchResultMapView, searchResultMapListener);
    }

    public static MapMovementOverlay createMapMovementOverlay(MapView searchResultMapView,
        MapMovementListener mapMovementListener) {
        MapMovementOverlay mapMovementOverlay = new MapMovementOverlay(searchResultMapView, mapMovementListener);
        return mapMovementOverlay;
    }

    public static void setupMapView(SearchResultMapView view) {
        MapView map = view.getSearchResultMapView();
        map.setEnabled(true);
        map.setClickable(true);
        // Inserting at index 0 makes the map the first child drawn, so the container's other
        // children draw on top of it.
        view.getMapViewContainer().addView(map, 0);
    }

    public static Geolocation[] setMapViewportToSearchResults(SearchResultMapView view, List<Hotel> hotels) {
        // Locations keep the order of the hotel list; an empty list gives an empty array to
        // setViewport.
        Geolocation[] hotelLocations = new Geolocation[hotels.size()];
        for (int i = 0; i < hotels.size(); i++) {
            Hotel hotel = hotels.get(i);
            Geolocation g = new Geolocation(hotel.getLat(), hotel.getLon());
            hotelLocations[i] = g;
        }
        return GoogleMapUtil.setViewport(view.getSearchResultMapView(), hotelLocations);
    }

    public static String getLocationRoomDateInfoText(Context context, SearchModel searchParams) {

        String resolvedLocation = searchParams.getDestinationData().getDestination();
        // Falls back to a generic location string when the destination is empty.
        if (Validation.empty(resolvedLocation)) {
            resolvedLocation = context.getString(R.string.ser_for_p_location_name);
        }
        String roomText = context.getString(R.string.ser_for_p_searchform_room_amount_text);

        Date chekInDate = searchParams.getCheckInDate();
        // The calendar uses the point-of-sale locale, so date arithmetic follows that locale's
        // calendar rules.
        Calendar cal = Calendar.getInstance(POSService.getInstance().getLocalePOS().getAndroidLocale());
        cal.setTime(chekInDate);
        // Check-out is check-in plus the number of nights; adding to DAY_OF_MONTH rolls into the
        // next month, so 30 January plus 3 nights gives 2 February.
        cal.add(Calendar.DAY_OF_MONTH, searchParams.getNights());

        String sameMonthFormat = context.getResources().getString(R.string.date_format_short_range_same_month);
        String differentMonthsFormat = context.getResources().getString(R.string.date_format_short_range_different_month);
        // Both range formats are passed so the range formatter can format a stay that stays within
        // one month differently from one that crosses months.
        String dateRange = DateFormatUtil.formatDateRange(chekInDate.getTime(), cal.getTimeInMillis(), sameMonthFormat,
                differentMonthsFormat);

        // The title format receives four arguments in order: location, room text, number of rooms,
        // date range.
        return context.getString(R.string.ser_res_p_title_format, resolvedLocation, roomText,
            searchParams.getNumberOfRooms(), dateRange);
    }

    public static void setLocationRoomDateInfoText(SearchResultMapView view, String text) {
        view.getLocationRoomDateInfo().setText(text);
    }

}
