package com.norbevia.android.common.model.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A room's ETP id adds the reduced hashes of its two codes: never negative, the same for the same codes. */
public class HotelRoomDetailTest {

    @Test
    public void etpIdOfCodesWithNegativeHashesIsNotNegative() {
        HotelRoomDetail room = room("DOUBLE_DELUXE_KING_ROOM", "NON_REFUNDABLE_PAY_NOW");
        assertTrue("DOUBLE_DELUXE_KING_ROOM".hashCode() < 0 && "NON_REFUNDABLE_PAY_NOW".hashCode() < 0);

        assertTrue(room.getIdforETP() >= 0);
        assertEquals(room.getIdforETP(), room("DOUBLE_DELUXE_KING_ROOM", "NON_REFUNDABLE_PAY_NOW").getIdforETP());
    }

    private static HotelRoomDetail room(String roomTypeCode, String rateCode) {
        HotelRoomDetail room = new HotelRoomDetail();
        room.setRoomTypeCode(roomTypeCode);
        room.setRateCode(rateCode);
        return room;
    }
}
