/*
 * Carries the body of a shortlist request, with identifiers, stay dates, room occupancy and
 * alternative rooms, each set one at a time through setters without validation.
 */
package com.norbevia.android.logic.api.shortlist.model;

import com.norbevia.android.logic.api.search.model.AlternativeRoom;

import java.util.List;

public class ShortlistBodyRequest {
    private String guid;
    private String dossierId;
    private String destinationId;
    /**
     * The dates are plain strings, and no date format is parsed or checked here.
     */
    private String checkInDate;
    private String checkOutDate;
    /**
     * Uses AlternativeRoom from the search model, a different type from the
     * ShortlistAlternativeRoom list held by ShortListHotel.
     */
    private List<AlternativeRoom> alternativeRooms;
    /**
     * Each entry is a Room holding an adult count plus a list of child ages.
     */
    private List<Room> rooms;

    public List<AlternativeRoom> getAlternativeRooms() {
        return alternativeRooms;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public String getDossierId() {
        return dossierId;
    }

    public String getGuid() {
        return guid;
    }

    public List<Room> getRooms() {
        return rooms;
    }

    public void setAlternativeRooms(List<AlternativeRoom> alternativeRooms) {
        this.alternativeRooms = alternativeRooms;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public void setDossierId(String dossierId) {
        this.dossierId = dossierId;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }

    /**
     * Wraps every string field in single quotes, so a null value prints as 'null';
     * alternativeRooms is also printed inside quotes, while rooms is printed without them.
     */
    @Override
    public String toString() {
        return "ShortlistBodyRequest{" +
                "guid='" + guid + '\'' +
                ", dossierId='" + dossierId + '\'' +
                ", destinationId='" + destinationId + '\'' +
                ", checkInDate='" + checkInDate + '\'' +
                ", checkOutDate='" + checkOutDate + '\'' +
                ", alternativeRooms='" + alternativeRooms + '\'' +
                ", rooms=" + rooms +
                '}';
    }
}
