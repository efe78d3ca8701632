/*
 * Fills a HotelSearchRequestParams from a SearchModel by running one step per part of the request:
 * destination, dates, rooms, filters, sort order, the hotel-details flag and the hotel id. Each
 * step reads the model without changing it and writes only through the request's setters. The
 * model's destination and filter objects are passed straight to the request setters rather than
 * rebuilt.
 */
package com.norbevia.android.modules.search.form.presenter;

import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.room.model.SearchRoomModel;
import com.norbevia.common.model.search.DateParams;
import com.norbevia.common.model.search.HotelSearchRequestParams;
import com.norbevia.common.model.search.HotelSearchRoomsParam;
import com.norbevia.common.util.Validation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds only static methods; the private constructor prevents instances.
 */
public final class HotelSearchRequestBuilder {
    private HotelSearchRequestBuilder() {

    }

    public static void build(SearchModel model, HotelSearchRequestParams param) {
        buildDestination(model, param);
        buildDates(model, param);
        buildRoom(model, param);
        buildFilters(model, param);
        buildSortOption(model, param);
        buildFromHotelDetails(model, param);
        buildHotelId(model, param);
    }

    private static void buildHotelId(SearchModel model, HotelSearchRequestParams param) {
        param.setHid(model.getUnavailableHotelId());
    }

    /**
     * Sets the flag only when it is true; when false, the request keeps whatever value it already
     * had.
     */
    private static void buildFromHotelDetails(SearchModel model, HotelSearchRequestParams param) {
        if (model.isFromHotelDetails()) {
            param.setFromHotelDetails(model.isFromHotelDetails());
        }
    }

    /**
     * Copies the sort order only when it is non-empty, leaving the request's own value otherwise.
     */
    private static void buildSortOption(SearchModel model, HotelSearchRequestParams param) {
        if (Validation.notEmpty(model.getSortOrder())) {
            param.setSortOrder(model.getSortOrder());
        }
    }

    /**
     * A new DateParams is attached even when no check-in date is set. The check-out date is
     * check-in plus the number of nights in calendar days; for example, day 30 of a 31-day month
     * with 3 nights gives day 2 of the next month, because Calendar.add rolls over month ends.
     */
    private static void buildDates(SearchModel model, HotelSearchRequestParams param) {
        DateParams dateParams = new DateParams();
        param.setDateParams(dateParams);

        if (!Validation.empty(model.getCheckInDate())) {
            dateParams.setCheckInDate(model.getCheckInDate());
        }

        if (!Validation.empty(model.getCheckInDate()) && !Validation.empty(model.getNights())) {
            // Calendar.getInstance uses the default time zone, and the check-in time of day
            // carries over into the check-out date.
            Calendar cal = Calendar.getInstance();
            cal.setTime(model.getCheckInDate());
            cal.add(Calendar.DAY_OF_MONTH, model.getNights());
            dateParams.setCheckOutDate(cal.getTime());
        }
    }

    private static void buildDestination(SearchModel model, HotelSearchRequestParams param) {
        param.setDestinationParams(model.getDestinationData());
    }

    /**
     * Builds one room entry per model room, in order, passing children's ages only when the room
     * has children. The size check covers a list emptied through getRooms; in that case neither
     * the room list nor the count is set.
     */
    private static void buildRoom(SearchModel model, HotelSearchRequestParams param) {
        if (model.getNumberOfRooms() > 0) {
            List<HotelSearchRoomsParam> rooms = new ArrayList<HotelSearchRoomsParam>();
            for (int i = 0; i < model.getNumberOfRooms(); i++) {
                SearchRoomModel room = model.getRoom(i);
                if (room.getNumberOfChildren() > 0) {
                    HotelSearchRoomsParam roomParam = new HotelSearchRoomsParam(room.getNumberOfAdults(), room.getChildrenAges());
                    rooms.add(roomParam);
                } else {
                    HotelSearchRoomsParam roomParam = new HotelSearchRoomsParam(room.getNumberOfAdults());
                    rooms.add(roomParam);
                }
            }
            param.setR(rooms);
            param.setNr(model.getNumberOfRooms());
        }
    }

    private static void buildFilters(SearchModel model, HotelSearchRequestParams param) {
        param.setFilters(model.getFilters());
    }
}
