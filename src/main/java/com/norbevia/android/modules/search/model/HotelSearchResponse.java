package com.norbevia.android.modules.search.model;

import com.norbevia.android.modules.common.model.response.ServiceResponse;
import com.norbevia.android.modules.common.model.response.ViewType;
import com.norbevia.android.common.util.ObjectUtils;

import java.util.List;

/**
 * Search response that may also carry disambiguation locations alongside the result.
 */
public class HotelSearchResponse extends ServiceResponse<HotelSearchResult, HotelSearchErrors> {

    private List<DisambiguationLocation> disambiguationLocations;

    /**
     * @return the disambiguationLocations
     */
    public List<DisambiguationLocation> getDisambiguationLocations() {
        return disambiguationLocations;
    }

    /**
     * @param disambiguationLocations
     *            the disambiguationLocations to set
     */
    public void setDisambiguationLocations(List<DisambiguationLocation> disambiguationLocations) {
        this.disambiguationLocations = disambiguationLocations;
    }

    /**
     * @return true if response viewType is DISAMBIGUATION and the disambiguation locations pass the
     *         {@link ObjectUtils#isEmpty} check, false otherwise.
     */
    public boolean isDisambiguation() {
        return getViewType() == ViewType.DISAMBIGUATION && ObjectUtils.isEmpty(disambiguationLocations);
    }

    @Override
    public boolean isFailed() {
        // Also failed when there is no result. A caller that sees false can use getResult without
        // a null check.
        return super.isFailed() || getResult() == null;
    }

}
