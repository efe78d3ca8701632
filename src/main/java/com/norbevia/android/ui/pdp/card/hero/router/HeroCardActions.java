package com.norbevia.android.ui.pdp.card.hero.router;

import com.norbevia.android.logic.api.search.model.AlternativeRoom;
import com.norbevia.android.logic.search.form.history.IntlidPage;

import java.util.List;

/**
 * The hero card's actions on the search: edit it, show the hotel, its alternative rooms.
 */
public interface HeroCardActions {

    void openSearchForm(String regionId, IntlidPage fromPage);

    void showHotelDetails();

    void openAlternativeRooms(String hotelId, List<AlternativeRoom> alternativeRooms);
}
