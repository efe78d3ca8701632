package com.norbevia.android.presentation.reservationdetails.subpage.addmorenights.router;

import com.norbevia.android.logic.search.model.SearchModel;

/**
 * Where the add-more-nights page goes: the search form, on a search for more nights at the hotel.
 */
public interface AddMoreNightsNavigator {

    void openSearchForm(SearchModel model, String hotelName);
}
