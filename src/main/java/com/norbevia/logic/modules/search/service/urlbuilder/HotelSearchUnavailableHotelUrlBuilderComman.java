/*
 * Appends &fromHotelDetails=true&hid=<id> to the uri when the model is flagged as coming from
 * hotel details and has a hotel id. Otherwise the uri comes back unchanged, or as an empty string
 * for a null or empty uri.
 */
package com.norbevia.logic.modules.search.service.urlbuilder;

import com.norbevia.common.model.search.HotelSearchRequestParams;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;

import static com.norbevia.common.util.Validation.empty;

/**
 * Builder command for 'unavailable hotel' URL fragment
 */
public class HotelSearchUnavailableHotelUrlBuilderComman implements UrlBuilderCommand<HotelSearchRequestParams> {
    private static final String PARAMETER_FRAGMENT_STUB = "&fromHotelDetails=true&hid=%d";

    @Override
    public String execute(String uri, HotelSearchRequestParams model) {
        StringBuilder sb = new StringBuilder();

        if (!empty(uri)) {
            sb.append(uri);
        }

        if (model != null && model.getFromHotelDetails() != null &&
                model.getFromHotelDetails() && model.getHid() != null) {
            // The %d format needs an integral hid; for example, hid 123 gives
            // &fromHotelDetails=true&hid=123. The leading & is written even when the uri is empty.
            sb.append(String.format(PARAMETER_FRAGMENT_STUB, model.getHid()));
        }

        return sb.toString();
    }
}
