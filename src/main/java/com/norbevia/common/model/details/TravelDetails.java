package com.norbevia.common.model.details;

import java.io.Serializable;
import java.util.List;

/**
 * The stay that the details were asked for: dates as the server writes them and the rooms.
 */
public class TravelDetails implements Serializable {

    private String arrivalDate;
    private String departureDate;
    private List<TravelDetailsRoomInfo> roomDetails;

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public List<TravelDetailsRoomInfo> getRoomDetails() {
        return roomDetails;
    }

    public void setRoomDetails(List<TravelDetailsRoomInfo> roomDetails) {
        this.roomDetails = roomDetails;
    }

}
