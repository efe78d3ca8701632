/*
 * Deserializes a JSON saved-hotels reply with a plain Jackson ObjectMapper, then formats the
 * parsed Date fields back with SimpleDateFormat to compare them as strings.
 */
package com.norbevia.android.logic.api.shortlist.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

import java.text.SimpleDateFormat;

/** A saved-hotels reply reads its dates with the patterns its fields name; a bad date reads as null. */
public class ShortListResultTest {

    @Test
    public void tripDatesAndHotelTimesParseAndABadDateIsNull() throws Exception {
        // The trip check-in is a day-only string, the first hotel's lastView is a UTC timestamp
        // with milliseconds, and the second hotel's lastView is a word that fits no date pattern.
        String json = "{\"tripSearchResponse\":[{\"tripId\":\"t1\",\"checkInDate\":\"2027-03-01\","
                + "\"shortListHotels\":[{\"hotelName\":\"Harbour Inn\",\"lastView\":\"2027-02-10T08:30:00.000Z\"},"
                + "{\"hotelName\":\"Old Mill\",\"lastView\":\"yesterday\"}]}]}";

        ShortListResult result = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readValue(json, ShortListResult.class);

        ShortListResponse trip = result.getTripSearchResponse().get(0);
        assertEquals("t1", trip.getTripId());
        assertEquals("2027-03-01", new SimpleDateFormat("yyyy-MM-dd").format(trip.getCheckInDate()));
        ShortListHotel first = trip.getShortListHotels().get(0);
        assertEquals("Harbour Inn", first.getHotelName());
        // The check compares only down to the minute, so seconds and milliseconds play no part.
        assertEquals("2027-02-10 08:30",
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(first.getLastView()));
        // The unparseable date leaves only that field null, while the rest of the reply still
        // reads.
        assertNull(trip.getShortListHotels().get(1).getLastView());
    }
}
