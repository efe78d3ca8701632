/*
 * Adds map bounds and a maximum hotel count to the query, but only for the MAP view type. For any
 * other view type, or a null model, the uri comes back unchanged, or as an empty string when the
 * uri is empty or null. With an empty uri a MAP request gives mb=<bounds>&mmh=<count>; the &
 * before mb is added only when the uri has text.
 */
package com.norbevia.logic.modules.search.service.urlbuilder;

import com.norbevia.common.model.search.HotelSearchRequestParams;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;

import static com.norbevia.common.util.Validation.empty;

public class HotelSearchMapUrlBuilderCommand implements UrlBuilderCommand<HotelSearchRequestParams> {

    private static final String PARAMETER_SEPARATOR = "&";
    private static final String PARAMETER_MAP_BOUNDS = "mb=";
    private static final String PARAMETER_MAP_MAX_HOTELS = "&mmh=";
    private static final String EMPTY_STRING = "";


    /* (non-Javadoc)
     * @see com.norbevia.logic.modules.common.url.UrlBuilderCommand#execute(java.lang.String, java.lang.Object)
     */
    @Override
    public String execute(String uri, HotelSearchRequestParams model) {

        StringBuilder sb = new StringBuilder();

        if (!empty(uri)) {
            sb.append(uri);
        }

        if (model != null && "MAP".equals(model.getVt())) {
            sb.append(sb.length() > 0 ? PARAMETER_SEPARATOR : EMPTY_STRING);
            sb.append(PARAMETER_MAP_BOUNDS).append(model.getMapBounds());
            sb.append(PARAMETER_MAP_MAX_HOTELS).append(model.getMmh());
        }

        return sb.toString();
    }
}
