/*
 * Converts hotel and neighbourhood lists into overlay items and shows one kind of pin at a time.
 * Adding hotels empties the neighbourhood overlay, and adding neighbourhoods empties the hotel
 * overlay. Both methods then invalidate the map so it redraws. Items already on the target overlay
 * are skipped: hotels match by hotel id, neighbourhoods by name. Entries repeated within one input
 * list are not filtered against each other.
 */
package com.norbevia.android.modules.search.result.map.presenter.viewhelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.geolocation.GoogleMapUtil;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.result.map.view.SearchResultMapView;
import com.norbevia.common.model.common.geolocation.Geolocation;
import com.norbevia.common.model.search.Hotel;
import com.norbevia.common.model.search.Neighborhood;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultMapItemHelper {

    private SearchResultMapItemHelper() {
    }

    public static void addHotelsToMap(SearchResultMapView view, List<Hotel> hotels, SearchModel searchParams) {
        // Snapshot of the pins already shown, used only to skip hotels that are already on the
        // map.
        List<SearchResultOverlayItem> currentItems = view.getSearchResultMapOverlay().getItems();
        List<SearchResultOverlayItem> items = new ArrayList<SearchResultOverlayItem>(hotels.size());
        for (Hotel hotel : hotels) {
            if (isHotelInItems(hotel, currentItems)) {
                continue;
            }
            Geolocation g = new Geolocation(hotel.getLat(), hotel.getLon());
            SearchResultOverlayItem item = new SearchResultOverlayItem(GoogleMapUtil.convert(g), hotel);
            // Every new hotel pin carries the search parameters that produced it.
            item.setSearchParams(searchParams);
            items.add(item);
        }
        // Clearing the neighbourhood pins before adding hotels keeps the two kinds of pin from
        // showing together.
        view.getNeighborhoodMapOverlay().removeAllItems();
        view.getSearchResultMapOverlay().addItems(items);
        view.getSearchResultMapView().invalidate();
    }

    private static boolean isHotelInItems(Hotel hotel, List<SearchResultOverlayItem> items) {
        boolean found = false;
        for (SearchResultOverlayItem item : items) {
            // Compares hotel ids with equals, so a hotel with a null id throws here.
            if (hotel.getHotelId().equals(item.getObject().getHotelId())) {
                found = true;
                break;
            }
        }
        return found;
    }

    public static void addNeighborhoodsToMap(SearchResultMapView view, List<Neighborhood> neighborhoods, Context context) {

        // The inflater comes from the passed context, so the label views take that context's theme
        // and resources.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        NeighborhoodMapOverlay overlay = view.getNeighborhoodMapOverlay();
        List<NeighborhoodOverlayItem> currentItems = overlay.getItems();
        List<NeighborhoodOverlayItem> items = new ArrayList<NeighborhoodOverlayItem>(neighborhoods.size());
        for (Neighborhood neighborhood : neighborhoods) {
            if (isNeighborhoodInItems(neighborhood, currentItems)) {
                continue;
            }
            Geolocation g = new Geolocation(neighborhood.getLat(), neighborhood.getLon());
            // Each neighbourhood gets its own label view, inflated with no parent because it is
            // only rendered into a bitmap.
            View neighbourhoodView = inflater.inflate(R.layout.ser_res_p_searchresult_neighbourhood, null);
            NeighborhoodOverlayItem item = new NeighborhoodOverlayItem(GoogleMapUtil.convert(g), neighborhood,
                neighbourhoodView);
            items.add(item);
        }
        // Mirrors addHotelsToMap: hotel pins, and through that overlay's removeAllItems their
        // popup, are cleared first.
        view.getSearchResultMapOverlay().removeAllItems();
        view.getNeighborhoodMapOverlay().addItems(items);
        view.getSearchResultMapView().invalidate();
    }

    private static boolean isNeighborhoodInItems(Neighborhood neighborhood, List<NeighborhoodOverlayItem> items) {
        boolean found = false;
        for (NeighborhoodOverlayItem item : items) {
            // Neighbourhoods have no id here, so two with the same name count as one.
            if (neighborhood.getName().equals(item.getObject().getName())) {
                found = true;
                break;
            }
        }
        return found;
    }

}
