/*
 * Encodes the room setup as nr= with the number of rooms, followed by one r= parameter that lists
 * every room. Rooms are split by semicolons, and each room is its adult count followed by its
 * children's ages, split by commas. For example, two rooms, one with 2 adults and one with 1 adult
 * plus children aged 5 and 8, give nr=2&r=2;1,5,8.
 */
package com.norbevia.logic.modules.search.service.urlbuilder;

import com.norbevia.common.model.search.HotelSearchRequestParams;
import com.norbevia.common.model.search.HotelSearchRoomsParam;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;

import java.util.List;

import static com.norbevia.common.util.Validation.empty;
import static com.norbevia.common.util.Validation.notEmpty;

public class HotelSearchRoomsUrlBuilderCommand implements UrlBuilderCommand<HotelSearchRequestParams> {

    private static final String PARAMETER_SEPARATOR = "&";
    private static final String CHILD_AGE_SEPARATOR = ",";
    private static final String ROOM_SEPARATOR = ";";
    private static final String PARAMETER_ROOM = "&r=";
    private static final String PARAMETER_NUMBER_OF_ROOMS = "nr=";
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
            sb.append(sb.length() > 0 ? PARAMETER_SEPARATOR : EMPTY_STRING);
            // nr is written even when the room list is empty, in which case no r= follows.
            sb.append(PARAMETER_NUMBER_OF_ROOMS).append(model.getNr());
            buildRoomsURLFragment(sb, model.getR());
        }

        return sb.toString();
    }

    private void buildRoomsURLFragment(StringBuilder sb, List<HotelSearchRoomsParam> rooms) {

        if (notEmpty(rooms)) {
            sb.append(PARAMETER_ROOM);
            for (int i = 0; i < rooms.size(); i++) {
                generateRoomParamURLFragment(sb, rooms.get(i));

                // The separator goes only between rooms and never after the last one.
                if (i < rooms.size() - 1) {
                    sb.append(ROOM_SEPARATOR);
                }
            }
        }
    }

    private void generateRoomParamURLFragment(StringBuilder sb, HotelSearchRoomsParam room) {

        sb.append(room.getNumberOfAdults());

        if (notEmpty(room.getChildrenAges())) {
            for (Integer childAge : room.getChildrenAges()) {
                // Each age is prefixed with a comma, which also joins the first age to the adult
                // count.
                sb.append(CHILD_AGE_SEPARATOR).append(childAge.toString());
            }
        }
    }
}
