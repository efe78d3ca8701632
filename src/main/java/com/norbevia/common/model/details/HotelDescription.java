package com.norbevia.common.model.details;

import java.io.Serializable;

public class HotelDescription implements Serializable {

    private String overview;
    private HotelNotifications notifications;

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public HotelNotifications getNotifications() {
        return notifications;
    }

    public void setNotifications(HotelNotifications notifications) {
        this.notifications = notifications;
    }

}
