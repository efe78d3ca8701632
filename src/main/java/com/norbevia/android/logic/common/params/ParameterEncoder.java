package com.norbevia.android.logic.common.params;

import android.net.Uri;

/**
 * Appends the search parameters to an address (GET) or to a form body (POST).
 */
public class ParameterEncoder {

    /**
     * A body gets them after an "&"; an address after "?", or "&" when it has a query already.
     * Parameters already given are kept, not replaced.
     */
    public String appendParams(String target, SearchParamsBuilder builder) {
        String params = builder.build();
        if (params.isEmpty()) {
            return target;
        }
        if (target == null || target.isEmpty()) {
            return builder.isPostRequest() ? params : target;
        }
        String separator = builder.isPostRequest() || Uri.parse(target).getQuery() != null ? "&" : "?";
        return target + separator + params;
    }
}
