/*
 * Search response that adds a list of disambiguation locations beside the result and errors held
 * by ServiceResponse.
 */
package com.norbevia.android.logic.api.search.model;

import com.norbevia.common.model.common.response.ServiceResponse;
import com.norbevia.common.model.common.response.ViewType;
import com.norbevia.android.util.CollectionUtils;

import java.util.List;

/**
 * The disambiguation locations sit beside the result and errors that ServiceResponse holds.
 */
public class HotelSearchResponse extends ServiceResponse<HotelSearchResult, HotelSearchErrors> {

    private List<DisambiguationLocation> disambiguationLocations;

    public List<DisambiguationLocation> getDisambiguationLocations() {
        return disambiguationLocations;
    }

    /**
     * True only when the view type is DISAMBIGUATION and CollectionUtils reports the location list
     * empty.
     */
    public boolean isEmptyDisambiguationResponse() {
        return getViewType() == ViewType.DISAMBIGUATION && CollectionUtils.isEmpty(disambiguationLocations);
    }
}
