/*
 * Builds the core of the search query: the destination, an optional hotel id, sort order, check-in
 * and check-out day and month, view type and page number. One optional separator comes first, then
 * the destination fragment, which has no & of its own. Every later constant carries its own
 * leading &, so the pieces join in one fixed order. The destination is taken from a resolved
 * location, a destination id, a destination name or the device coordinates.
 */
package com.norbevia.logic.modules.search.service.urlbuilder;

import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.common.model.search.HotelSearchRequestParams;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;
import com.norbevia.logic.modules.common.url.UrlEncodingUtil;

import static com.norbevia.common.util.Validation.empty;
import static com.norbevia.common.util.Validation.notEmpty;

public class HotelSearchBasicUrlBuilderCommand implements UrlBuilderCommand<HotelSearchRequestParams> {
    private static final String PARAMETER_SEPARATOR = "&";
    private static final String PARAMETER_DESTINATION_NAME = "destinationName=";
    private static final String PARAMETER_DESTINATION_ID = "destinationId=";
    private static final String PARAMETER_RESOLVED_LOCATION = "resolvedLocation=";
    private static final String PARAMETER_SORT_ORDER = "&so=";
    private static final String PARAMETER_DAY_IN_MONTH_CHECK_IN = "&dayInMonthCheckIn=";
    private static final String PARAMETER_MONTH_CHECK_IN = "&monthCheckIn=";
    private static final String PARAMETER_DAY_IN_MONTH_CHECK_OUT = "&dayInMonthCheckOut=";
    private static final String PARAMETER_MONTH_CHECK_OUT = "&monthCheckOut=";
    private static final String PARAMETER_VIEW_TYPE = "&vt=";
    private static final String PARAMETER_LAT = "pointName=Android+Location&lat=";
    private static final String PARAMETER_LNG = "&lon=";
    private static final String PARAMETER_HOTEL_ID = "&hid=";
    private static final String PARAMETER_PAGE = "&pn=";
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

        if (model != null) {
            // This & joins the query to a non-empty uri; the destination fragment that follows has
            // no prefix.
            sb.append(sb.length() > 0 ? PARAMETER_SEPARATOR : EMPTY_STRING);

            appendDestination(sb, model);
            // Destination params are read without a null check here and in the fallback branches
            // of appendDestination, so the model must carry them.
            if (model.getDestinationParams().getHotelId() != null) {
                sb.append(PARAMETER_HOTEL_ID).append(model.getDestinationParams().getHotelId());
            }

            if (notEmpty(model.getSortOrder())) {
                sb.append(PARAMETER_SORT_ORDER).append(UrlEncodingUtil.encode(model.getSortOrder()));
            }

            // The four date parts are written together, or none are written when the date params
            // are absent.
            if (model.getDateParams() != null) {
                sb.append(PARAMETER_DAY_IN_MONTH_CHECK_IN).append(model.getDateParams().getDayInMonthCheckIn());
                sb.append(PARAMETER_MONTH_CHECK_IN).append(model.getDateParams().getMonthCheckIn());
                sb.append(PARAMETER_DAY_IN_MONTH_CHECK_OUT).append(model.getDateParams().getDayInMonthCheckOut());
                sb.append(PARAMETER_MONTH_CHECK_OUT).append(model.getDateParams().getMonthCheckOut());
            }

            // The view type is always written; a null value appends the text null.
            sb.append(PARAMETER_VIEW_TYPE).append(model.getVt());

            if (model.getPn() != null) {
                sb.append(PARAMETER_PAGE).append(model.getPn());
            }
        }

        return sb.toString();
    }

    private void appendDestination(StringBuilder sb, HotelSearchRequestParams model) {

        // Priority order: a non-empty resolved location wins. Otherwise, unless the current
        // location is requested, a destination id is preferred over the encoded name. When the
        // current location is requested, the coordinates are sent.
        if (notEmpty(model.getDestinationParams()) && notEmpty(model.getDestinationParams().getResolvedLocation())) {
            sb.append(PARAMETER_RESOLVED_LOCATION).append(
                    UrlEncodingUtil.encode(model.getDestinationParams().getResolvedLocation()));
        } else if (!model.getDestinationParams().isUseCurrentLocation()) {

            if (model.getDestinationParams().getDestinationId() != null) {
                sb.append(PARAMETER_DESTINATION_ID).append(model.getDestinationParams().getDestinationId());
            } else {
                // Used when no id is set; the free-text destination name is URL-encoded.
                sb.append(PARAMETER_DESTINATION_NAME)
                        .append(UrlEncodingUtil.encode(model.getDestinationParams().getDestination()));
            }

        } else {
            Geolocation loc = model.getDestinationParams().getLocation();
            // PARAMETER_LAT also writes a fixed point name ahead of lat=, for example
            // pointName=Android+Location&lat=51.5&lon=-0.1.
            sb.append(PARAMETER_LAT).append(loc.getLat());
            sb.append(PARAMETER_LNG).append(loc.getLng());
        }
    }
}
