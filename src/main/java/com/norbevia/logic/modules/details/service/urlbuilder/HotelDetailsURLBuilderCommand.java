/*
 * Builds the query string for a hotel-details request from HotelDetailsParams: hotel id, check-in
 * date, check-out date, then rooms with adult counts and children's ages. execute calls the four
 * fragment builders in that fixed order, and they all append to one StringBuilder. Each fragment
 * is skipped when its data is missing. Each fragment starts with "&" only if something was already
 * written, so the result never begins with a separator and no "?" is added.
 */
package com.norbevia.logic.modules.details.service.urlbuilder;

import com.norbevia.common.model.details.HotelDetailsParams;
import com.norbevia.common.model.search.DateParams;
import com.norbevia.common.model.search.HotelSearchRoomsParam;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HotelDetailsURLBuilderCommand implements UrlBuilderCommand<HotelDetailsParams> {

    private static final Logger LOG = LoggerFactory.getLogger(HotelDetailsURLBuilderCommand.class);
    private static final String EMPTY_STRING = "";
    /**
     * Keys ending in "=" are written directly before their value; "rooms", "children" and
     * "childrenAges" instead take a bracketed index, and "rooms[i]" is joined to its sub-key by
     * PARAMETER_DEVIDER.
     */
    private static final String PARAMETER_SEPARATOR = "&";
    private static final String PARAMETER_DAY_IN_MONTH_CHECK_IN = "dayInMonthCheckIn=";
    private static final String PARAMETER_MONTH_CHECK_IN = "monthCheckIn=";
    private static final String PARAMETER_DAY_IN_MONTH_CHECK_OUT = "dayInMonthCheckOut=";
    private static final String PARAMETER_MONTH_CHECK_OUT = "monthCheckOut=";
    private static final String PARAMETER_ROOMSNUMBER = "roomno=";
    private static final String PARAMETER_ROOM = "rooms";
    private static final String PARAMETER_DEVIDER = ".";
    private static final String PARAMETER_HOTELID = "hotelId=";

    private static final String PARAMETER_NUMBEROFCHILDREN = "children";
    private static final String PARAMETER_NUMBEROFADULTS =  "numberOfAdults=";
    private static final String PARAMETER_CHILDAGE = "childrenAges";

    @Override
    public String execute(String uri, HotelDetailsParams model) {
        StringBuilder sb = new StringBuilder();
        // The order of these calls fixes the parameter order in the output; any fragment may be
        // absent, giving an empty string when all are.
        buildHotelIDFragment(sb, model.getHotelId());

        buildArrivalDateFragment(sb, model.getSearchParams().getDateParams());
        buildDepartureDateFragment(sb, model.getSearchParams().getDateParams());

        buildRoomsFragment(sb, model.getSearchParams().getR());
        LOG.info("HotelDetails URL: {}", sb.toString());


        return sb.toString();
    }

    /**
     * For one room with 2 adults and children aged [5], this appends
     * "roomno=1&rooms[0].numberOfAdults=2&children[0]=1&rooms[0].childrenAges[0]=5". An empty room
     * list adds nothing.
     */
    private void buildRoomsFragment(StringBuilder sb, List<HotelSearchRoomsParam> rooms) {
        if (!Validation.empty(rooms)) {
            Integer roomsCount = rooms.size();
            // roomno is written first, with the conditional separator, so every later piece in
            // this method can always prefix "&".
            sb.append(sb.length() > 0 ? PARAMETER_SEPARATOR : EMPTY_STRING).append(PARAMETER_ROOMSNUMBER + roomsCount.toString());
            for (int i = 0; i < rooms.size(); i++) {
                 sb.append(PARAMETER_SEPARATOR)
                        .append(PARAMETER_ROOM).append("[").append(i).append("]")
                        .append(PARAMETER_DEVIDER).append(PARAMETER_NUMBEROFADULTS).append(rooms.get(i).getNumberOfAdults()) ;
                // The children count and ages are written only when the room has ages. The count
                // key is "children[i]" with no "rooms" prefix, while each age goes under
                // "rooms[i].childrenAges[j]".
                if (!Validation.empty(rooms.get(i).getChildrenAges())){
                    Integer childCounter = rooms.get(i).getChildrenAges().size();
                    sb.append(PARAMETER_SEPARATOR).
                            append(PARAMETER_NUMBEROFCHILDREN).append("[").append(i).append("]=").append(childCounter.toString());
                    for(int j = 0 ; j < rooms.get(i).getChildrenAges().size() ; j++){
                        sb.append(PARAMETER_SEPARATOR).
                                append(PARAMETER_ROOM).append("[").append(i).append("]")
                                .append(PARAMETER_DEVIDER).append(PARAMETER_CHILDAGE).append("[").append(j).append("]=")
                                .append(rooms.get(i).getChildrenAges().get(j).toString());
                    }
                }


            }
        }
    }



    /**
     * Writes month before day, and only when dateParams and both check-out values are non-null, so
     * a half-filled date is dropped rather than sent partly.
     */
    private void buildDepartureDateFragment(StringBuilder sb, DateParams dateParams) {
        if (dateParams != null && dateParams.getDayInMonthCheckOut() != null && dateParams.getMonthCheckOut() != null) {
            sb
                    .append(sb.length() > 0 ? PARAMETER_SEPARATOR : EMPTY_STRING)
                    .append(PARAMETER_MONTH_CHECK_OUT)
                    .append(dateParams.getMonthCheckOut())
                    .append(PARAMETER_SEPARATOR)
                    .append(PARAMETER_DAY_IN_MONTH_CHECK_OUT)
                    .append(dateParams.getDayInMonthCheckOut());
        }
    }

    /**
     * Same rule as the check-out fragment: month then day, written only when both check-in values
     * are present.
     */
    private void buildArrivalDateFragment(StringBuilder sb, DateParams dateParams) {
        if (dateParams != null && dateParams.getDayInMonthCheckIn() != null && dateParams.getMonthCheckIn() != null) {
            sb
                    .append(sb.length() > 0 ? PARAMETER_SEPARATOR : EMPTY_STRING)
                    .append(PARAMETER_MONTH_CHECK_IN)
                    .append(dateParams.getMonthCheckIn())
                    .append(PARAMETER_SEPARATOR)
                    .append(PARAMETER_DAY_IN_MONTH_CHECK_IN)
                    .append(dateParams.getDayInMonthCheckIn());
        }
    }

    /**
     * The id is appended only when Validation.notEmpty accepts it. Because it runs first, it
     * normally gets no leading separator.
     */
    private void buildHotelIDFragment(StringBuilder sb, Long hotelId) {
        if (Validation.notEmpty(hotelId)) {
            sb.append(sb.length() > 0  ? PARAMETER_SEPARATOR : EMPTY_STRING)
              .append(PARAMETER_HOTELID)
              .append(hotelId.toString());
        }
    }

}
