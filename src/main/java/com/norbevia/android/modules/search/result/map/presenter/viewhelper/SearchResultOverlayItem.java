/*
 * Hotel map pin that also carries the search parameters that produced it. Those parameters stay
 * null until setSearchParams is called, which the map item helper does for each new hotel pin.
 */
package com.norbevia.android.modules.search.result.map.presenter.viewhelper;

import com.google.android.maps.GeoPoint;
import com.norbevia.android.modules.common.geolocation.overlay.TypedOverlayItem;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.common.model.search.Hotel;

public class SearchResultOverlayItem extends TypedOverlayItem<Hotel> {

    private SearchModel searchParams;

    public SearchResultOverlayItem(GeoPoint p, Hotel object) {
        super(p, object);
    }

    public void setSearchParams(SearchModel searchParams) {
        this.searchParams = searchParams;
    }

    public SearchModel getSearchParams() {
        return this.searchParams;
    }

}
