/*
 * Wraps the list of short-list trips under the tripSearchResponse property. The list may be null
 * until set, and the setter stores the caller's list as given.
 */
package com.norbevia.android.logic.api.shortlist.model;

import java.io.Serializable;
import java.util.List;

public class ShortListResult implements Serializable {

    private List<ShortListResponse> tripSearchResponse;

    public List<ShortListResponse> getTripSearchResponse() {
        return tripSearchResponse;
    }

    public void setTripSearchResponse(List<ShortListResponse> tripSearchResponse) {
        this.tripSearchResponse = tripSearchResponse;
    }
}
