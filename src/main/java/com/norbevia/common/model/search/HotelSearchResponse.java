/*
 * Search response that carries a HotelSearchResult or HotelSearchErrors through ServiceResponse,
 * plus an optional list of disambiguation locations. hasError also treats a missing result as an
 * error, and two helpers inspect that list.
 */
package com.norbevia.common.model.search;

import com.norbevia.common.model.common.response.ServiceResponse;
import com.norbevia.common.model.common.response.ViewType;
import com.norbevia.common.util.Validation;

import java.util.List;

public class HotelSearchResponse extends ServiceResponse<HotelSearchResult, HotelSearchErrors> {

	private List<DisambiguationLocation> disambiguationLocations;

	/**
	 * A null result counts as an error even when the base class reports none.
	 */
	@Override
	public boolean hasError() {
		return super.hasError() || getResult() == null;
	}

	public List<DisambiguationLocation> getDisambiguationLocations() {
		return disambiguationLocations;
	}

	public void setDisambiguationLocations(List<DisambiguationLocation> disambiguationLocations) {
		this.disambiguationLocations = disambiguationLocations;
	}

	/**
	 * True only for a non-empty list, an index within 0 to size-1 and an entry that passes
	 * notEmpty; index 2 on a two-entry list gives false and does not throw.
	 */
	public boolean hasDisambiguationAtIndex(int index) {
		boolean valid = false;
		if (Validation.notEmpty(disambiguationLocations) && index >= 0 && index < disambiguationLocations.size()
				&& Validation.notEmpty(disambiguationLocations.get(index))) {
			valid = true;
		}
		return valid;
	}

	public boolean isEmptyDisambiguationResponse() {
		return getViewType() == ViewType.DISAMBIGUATION && Validation.empty(disambiguationLocations);
	}

}
