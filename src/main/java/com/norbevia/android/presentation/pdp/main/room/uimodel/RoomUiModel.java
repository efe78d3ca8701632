package com.norbevia.android.presentation.pdp.main.room.uimodel;

import com.norbevia.android.logic.api.hotelimage.model.RoomData;
import com.norbevia.android.logic.api.pdedge.model.Room;
import com.norbevia.android.logic.api.search.service.model.HotelBadge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The room card: the property's rooms with their rate plans' codes, whether the answer came from
 * the cache or the property is sold out, its badge, the rooms' pictures by room id and whether the
 * card shows (a loaded, not sold-out property with rooms).
 */
public class RoomUiModel {

    private final List<Room> rooms;
    private final List<String> ratePlanCodes;
    private final boolean fromCache;
    private final boolean soldOut;
    private final HotelBadge hotelBadge;
    private Map<String, RoomData> roomData = new HashMap<>();
    private boolean shown;

    public RoomUiModel(List<Room> rooms, List<String> ratePlanCodes, boolean fromCache, boolean soldOut, HotelBadge hotelBadge) {
        this.rooms = rooms;
        this.ratePlanCodes = ratePlanCodes;
        this.fromCache = fromCache;
        this.soldOut = soldOut;
        this.hotelBadge = hotelBadge;
    }

    public List<Room> getRooms() {
        return rooms;
    }

    /**
     * The code of each room's first rate plan, in the rooms' order (null for a room without one).
     */
    public List<String> getRatePlanCodes() {
        return ratePlanCodes;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public boolean isSoldOut() {
        return soldOut;
    }

    public HotelBadge getHotelBadge() {
        return hotelBadge;
    }

    public Map<String, RoomData> getRoomData() {
        return roomData;
    }

    public void setRoomData(Map<String, RoomData> roomData) {
        this.roomData = roomData;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
