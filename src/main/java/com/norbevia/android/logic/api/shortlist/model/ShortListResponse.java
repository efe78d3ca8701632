/*
 * Mutable bean for one short-list trip: ids, hotel and room lists, stay dates, a timestamp and a
 * room count, each with a getter and setter. All three dates are read through DateDeserializer.
 * The two stay dates use a day-only pattern, and the timestamp uses a millisecond pattern marked
 * UTC by UsedTimeZone. The setters store the given references directly.
 */
package com.norbevia.android.logic.api.shortlist.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.norbevia.android.logic.json.serializer.DateDeserializer;
import com.norbevia.android.logic.json.serializer.UsedTimeZone;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ShortListResponse implements Serializable {

    private String tripId;

    private String destinationId;

    /**
     * Either list stays null until its setter is called.
     */
    private List<ShortListHotel> shortListHotels;

    private List<ShortListRoom> shortListRooms;

    /**
     * Day-only text in yyyy-MM-dd form; DateDeserializer decides how the text becomes a Date and
     * which zone applies.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
    @JsonDeserialize(using = DateDeserializer.class)
    private Date checkInDate;

    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
    @JsonDeserialize(using = DateDeserializer.class)
    private Date checkOutDate;

    /**
     * A full instant with milliseconds and a literal Z suffix; the UsedTimeZone annotation marks
     * it as UTC for the deserializer.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    @JsonDeserialize(using = DateDeserializer.class)
    @UsedTimeZone(timeZone = "UTC")
    private Date timestamp;

    /**
     * Boxed Integer, so it can be null when no count was set.
     */
    private Integer numRooms;

    /**
     * Getters.
     */
    public Date getCheckInDate() {
        return checkInDate;
    }

    public Date getCheckOutDate() {
        return checkOutDate;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public Integer getNumRooms() {
        return numRooms;
    }

    public List<ShortListHotel> getShortListHotels() {
        return shortListHotels;
    }

    public List<ShortListRoom> getShortListRooms() {
        return shortListRooms;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getTripId() {
        return tripId;
    }

    /**
     * Setters.
     */
    public void setCheckInDate(Date checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(Date checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public void setNumRooms(Integer numRooms) {
        this.numRooms = numRooms;
    }

    public void setShortListHotels(List<ShortListHotel> shortListHotels) {
        this.shortListHotels = shortListHotels;
    }

    public void setShortListRooms(List<ShortListRoom> shortListRooms) {
        this.shortListRooms = shortListRooms;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    @Override
    public String toString() {
        // The stay dates print as epoch milliseconds from getTime, or as empty text when null,
        // while timestamp uses Date.toString; shortListRooms and numRooms are not included.
        return "Trip [tripId=" + tripId + ", destinationId=" + destinationId + ", shortListHotels=" +
                shortListHotels + ", checkInDate=" + (checkInDate == null ? "" : checkInDate.getTime()) + ", checkOutDate=" +
                (checkOutDate == null ? "" : checkOutDate.getTime()) + ", timestamp=" + timestamp + "]";
    }

}
