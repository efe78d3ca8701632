/*
 * Callback for a hotel chosen on the map, given the overlay item holding the hotel and the popup
 * that showed it.
 */
package com.norbevia.android.modules.search.result.map.presenter.listener;

import com.norbevia.android.modules.search.result.map.presenter.popup.HotelInformationPopup;
import com.norbevia.android.modules.search.result.map.presenter.viewhelper.SearchResultOverlayItem;

public interface HotelInformationSelectedListener {

    void onHotelInformationSelected(SearchResultOverlayItem overlayItem, HotelInformationPopup hotelInformationPopup);
}
