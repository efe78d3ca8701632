/*
 * Saves and restores the last hotel search's inputs through the PreferenceService singleton: the
 * destination text, the check-in date as epoch milliseconds, the number of nights, and the room
 * list as one JSON string written by SearchParamSerializer. Each getter reads the preference
 * afresh and falls back to a default when nothing is stored, so callers get usable values on a
 * first visit. The room getters parse the whole stored list on every call and then pick one room
 * by index, so when a list is stored the index must lie within it.
 */
package com.norbevia.android.common.model.search.util;

import android.content.Context;

import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.common.service.PreferenceService.PreferenceKey;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.common.model.search.searchmodel.room.SearchRoomModel;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Static accessors that keep the last search parameters in the preferences so they can be read back on
 * a later visit.
 */
public final class BasicSearchParamPersisterUtil {
    /**
     * Blocks instantiation; the class has only static members.
     */
    private BasicSearchParamPersisterUtil() { // NOPMD
    }

    public static Date getCheckInDate(Context context) {
        Date checkinDate = null;

        // Long.MIN_VALUE is the fallback for a missing key, so it doubles as "never saved", and
        // the method then returns null.
        long checkInTime = PreferenceService.getInstance().getLongPreference(PreferenceKey.CHECK_IN_DATE, context, Long.MIN_VALUE);
        if (checkInTime != Long.MIN_VALUE) {
            checkinDate = new Date(checkInTime);
            // A saved date in the past is not reused. It is replaced with now plus
            // DEFAULT_OFFSET_OF_CHECK_IN_DATE days, keeping the current time of day. Because the
            // comparison is against the current instant, a date saved earlier today also counts as
            // past; e.g. with an offset of 1, any stale date becomes tomorrow. The replacement is
            // only returned, not written back.
            if (checkinDate.before(new Date())) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.add(Calendar.DAY_OF_MONTH, ConfigurationProvider.getIntConfigValue(ConfigurationKey.DEFAULT_OFFSET_OF_CHECK_IN_DATE));
                checkinDate = calendar.getTime();
            }
        }

        return checkinDate;
    }

    public static void setDestinationText(Context ctx, String destination) {
        PreferenceService.getInstance().setPreference(PreferenceKey.DESTINATION_TEXT, destination, ctx);
    }

    public static String getDestinationText(Context ctx) {
        return PreferenceService.getInstance().getStringPreference(PreferenceKey.DESTINATION_TEXT, ctx);
    }

    public static void setCheckInDate(Context ctx, Date checkInDate) {
        // Stores the instant as epoch milliseconds, the form getCheckInDate reads back; a null
        // date throws NullPointerException before anything is written.
        PreferenceService.getInstance().setPreference(PreferenceKey.CHECK_IN_DATE, checkInDate.getTime(), ctx);
    }

    public static Integer getNumberOfNights(Context ctx) {
        // With no saved value, tablet layouts default to two nights and others to one.
        int defaultNumOfDays = ObjectUtils.isTabletLayout(ctx) ? 2 : 1;

        Integer numberOfNights = PreferenceService.getInstance().getIntPreference(PreferenceKey.NUMBER_OF_NIGHTS, ctx, defaultNumOfDays);

        return numberOfNights;
    }

    public static void setNumberOfNights(Context ctx, int numberOfNights) {
        PreferenceService.getInstance().setPreference(PreferenceKey.NUMBER_OF_NIGHTS, numberOfNights, ctx);
    }

    public static int getRoomCount(Context context) {
        // One room is assumed when nothing is stored or the stored list parses to empty.
        int result = 1;

        String serializedScRoomList = PreferenceService.getInstance().getStringPreference(PreferenceKey.ROOMS_LIST_SERIALIZED, context);

        if (ObjectUtils.isNotEmpty(serializedScRoomList)) {

            List<SearchRoomModel> roomList = SearchParamSerializer.deserializeRooms(serializedScRoomList);

            if (ObjectUtils.isNotEmpty(roomList)) {
                result = roomList.size();
            }
        }

        return result;
    }

    public static int getNumberOfAdults2(Context context, int roomNumberIdx) {
        // Defaults to two adults when no room list is stored; otherwise roomNumberIdx must be a
        // valid index into the parsed list, or List.get throws IndexOutOfBoundsException.
        int result = 2;

        String serializedScRoomList = PreferenceService.getInstance().getStringPreference(PreferenceKey.ROOMS_LIST_SERIALIZED, context);

        if (ObjectUtils.isNotEmpty(serializedScRoomList)) {
            List<SearchRoomModel> roomList = SearchParamSerializer.deserializeRooms(serializedScRoomList);
            if (ObjectUtils.isNotEmpty(roomList)) {
                SearchRoomModel searchRoomModel = roomList.get(roomNumberIdx);
                result = searchRoomModel.getNumberOfAdults();
            }
        }

        return result;
    }

    public static int getNumberOfChildren2(Context context, int roomNumberIdx) {
        // Same lookup as getNumberOfAdults2, with zero children as the default.
        int result = 0;

        String serializedScRoomList = PreferenceService.getInstance().getStringPreference(PreferenceKey.ROOMS_LIST_SERIALIZED, context);

        if (ObjectUtils.isNotEmpty(serializedScRoomList)) {
            List<SearchRoomModel> roomList = SearchParamSerializer.deserializeRooms(serializedScRoomList);
            if (ObjectUtils.isNotEmpty(roomList)) {
                SearchRoomModel searchRoomModel = roomList.get(roomNumberIdx);
                result = searchRoomModel.getNumberOfChildren();
            }
        }

        return result;
    }

    public static List<Integer> getChildrenAges2(Context context, int roomNumberIdx) {
        // The default is a fresh empty list; when a room is found, the room model's own list is
        // returned in its place.
        List<Integer> result = new ArrayList<Integer>();

        String serializedScRoomList = PreferenceService.getInstance().getStringPreference(PreferenceKey.ROOMS_LIST_SERIALIZED, context);

        if (ObjectUtils.isNotEmpty(serializedScRoomList)) {
            List<SearchRoomModel> roomList = SearchParamSerializer.deserializeRooms(serializedScRoomList);
            if (ObjectUtils.isNotEmpty(roomList)) {
                SearchRoomModel searchRoomModel = roomList.get(roomNumberIdx);
                result = searchRoomModel.getChildrenAges();
            }
        }

        return result;
    }

    public static void setRooms(final Context ctx, SearchModel searchModel) {
        // Overwrites the whole stored room list with the model's rooms as JSON, which the room
        // getters above parse back.
        PreferenceService.getInstance().setPreference(PreferenceKey.ROOMS_LIST_SERIALIZED, SearchParamSerializer.serializeRooms(searchModel.getRooms()), ctx);
    }

}
