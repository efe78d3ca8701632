package com.norbevia.android.common.model.search.util;

import android.content.Context;

import com.norbevia.android.framework.util.DensityUtil;
import com.norbevia.android.common.config.IntentActionResolver;
import com.norbevia.android.common.config.IntentActions;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.common.model.search.searchmodel.room.SearchRoomModel;
import com.norbevia.android.persistence.flag.AppFlag;
import com.norbevia.android.persistence.flag.FlagManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Static accessors that keep the last search parameters in FlagManager so they can be read back on
 * a later visit.
 */
public final class BasicSearchParamPersisterUtil {
    private BasicSearchParamPersisterUtil() { // NOPMD
    }

    /**
     * Returns null when no check-in date was ever stored. A stored date earlier than now is
     * replaced by today plus the default offset, and the replacement is not written back.
     */
    public static Date getCheckInDate(Context context) {
        Date checkinDate = null;

        // Long.MIN_VALUE is the sentinel for "nothing stored".
        long checkInTime = FlagManager.getInstance().getValue(AppFlag.CHECK_IN_DATE, context, Long.MIN_VALUE);
        if (checkInTime != Long.MIN_VALUE) {
            checkinDate = new Date(checkInTime);
            // This compares against the current instant, so a check-in stored for midnight today
            // already counts as past and is moved.
            if (checkinDate.before(new Date())) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.add(Calendar.DAY_OF_MONTH, IntentActionResolver.resolveDays(IntentActions.DEFAULT_OFFSET_OF_CHECK_IN_DATE));
                checkinDate = calendar.getTime();
            }
        }

        return checkinDate;
    }

    public static void setDestinationText(Context ctx, String destination) {
        FlagManager.getInstance().setValue(AppFlag.DESTINATION_TEXT, destination, ctx);
    }

    public static String getDestinationText(Context ctx) {
        return FlagManager.getInstance().getValue(AppFlag.DESTINATION_TEXT, ctx);
    }

    public static void setCheckInDate(Context ctx, Date checkInDate) {
        // checkInDate must not be null, or getTime throws.
        FlagManager.getInstance().setValue(AppFlag.CHECK_IN_DATE, checkInDate.getTime(), ctx);
    }

    public static Integer getNumberOfNights(Context ctx) {
        // Without a stored value this returns 2 nights on tablets and 1 elsewhere.
        int defaultNumOfDays = DensityUtil.isTablet(ctx) ? 2 : 1;

        Integer numberOfNights = FlagManager.getInstance().getValue(AppFlag.NUMBER_OF_NIGHTS, ctx, defaultNumOfDays);

        return numberOfNights;
    }

    public static void setNumberOfNights(Context ctx, int numberOfNights) {
        FlagManager.getInstance().setValue(AppFlag.NUMBER_OF_NIGHTS, numberOfNights, ctx);
    }

    /**
     * Returns 1 when no room list is stored or the stored list is empty.
     */
    public static int getRoomCount(Context context) {
        int result = 1;

        String serializedScRoomList = FlagManager.getInstance().getValue(AppFlag.ROOMS_LIST_SERIALIZED, context);

        if (ObjectUtils.isNotEmpty(serializedScRoomList)) {

            List<SearchRoomModel> roomList = SearchParamSerializer.deserializeRooms(serializedScRoomList);

            if (ObjectUtils.isNotEmpty(roomList)) {
                result = roomList.size();
            }
        }

        return result;
    }

    /**
     * roomNumberIdx must be below the stored room count, or get throws. With nothing stored it
     * returns 2. Each call deserializes the stored JSON again.
     */
    public static int getNumberOfAdults2(Context context, int roomNumberIdx) {
        int result = 2;

        String serializedScRoomList = FlagManager.getInstance().getValue(AppFlag.ROOMS_LIST_SERIALIZED, context);

        if (ObjectUtils.isNotEmpty(serializedScRoomList)) {
            List<SearchRoomModel> roomList = SearchParamSerializer.deserializeRooms(serializedScRoomList);
            if (ObjectUtils.isNotEmpty(roomList)) {
                SearchRoomModel searchRoomModel = roomList.get(roomNumberIdx);
                result = searchRoomModel.getNumberOfAdults();
            }
        }

        return result;
    }

    /**
     * Same index rule as getNumberOfAdults2. With nothing stored it returns 0.
     */
    public static int getNumberOfChildren2(Context context, int roomNumberIdx) {
        int result = 0;

        String serializedScRoomList = FlagManager.getInstance().getValue(AppFlag.ROOMS_LIST_SERIALIZED, context);

        if (ObjectUtils.isNotEmpty(serializedScRoomList)) {
            List<SearchRoomModel> roomList = SearchParamSerializer.deserializeRooms(serializedScRoomList);
            if (ObjectUtils.isNotEmpty(roomList)) {
                SearchRoomModel searchRoomModel = roomList.get(roomNumberIdx);
                result = searchRoomModel.getNumberOfChildren();
            }
        }

        return result;
    }

    /**
     * With nothing stored it returns a new empty list. Otherwise it returns the room model's own
     * list.
     */
    public static List<Integer> getChildrenAges2(Context context, int roomNumberIdx) {
        List<Integer> result = new ArrayList<Integer>();

        String serializedScRoomList = FlagManager.getInstance().getValue(AppFlag.ROOMS_LIST_SERIALIZED, context);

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
        FlagManager.getInstance().setValue(AppFlag.ROOMS_LIST_SERIALIZED, SearchParamSerializer.serializeRooms(searchModel.getRooms()), ctx);
    }

}
