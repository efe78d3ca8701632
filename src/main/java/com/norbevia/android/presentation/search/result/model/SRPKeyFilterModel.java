package com.norbevia.android.presentation.search.result.model;

import androidx.lifecycle.LiveData;

import com.norbevia.android.logic.api.search.model.ListingResponse;
import com.norbevia.android.logic.search.sortandfilter.model.FilterData;
import com.norbevia.android.logic.search.sortandfilter.model.SRPKeyFilterTag;

import java.util.List;

/**
 * The results page's key filters: the tags shown above the results, a tap on one, and the count of
 * the search's saved hotels.
 */
public interface SRPKeyFilterModel {

    void onKeyFilterTagClicked(SRPKeyFilterTag request);

    ListingResponse getListingResponse();

    void refreshSavedHotelCount();

    LiveData<List<SRPKeyFilterTag>> getKeyFilterTags();

    FilterData getFilterData();

    int getKeyFilterTagCount();

    LiveData<Integer> getSavedHotelCount();
}
