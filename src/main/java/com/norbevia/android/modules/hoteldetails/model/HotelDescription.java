/*
 * Groups a hotel's description into a free-text overview string, a HotelNotifications object and a
 * HotelBulletedContent object, each set and read independently. It defines no equals or hashCode,
 * so instances compare equal only when they are the same object.
 */
package com.norbevia.android.modules.hoteldetails.model;

import java.io.Serializable;

public class HotelDescription implements Serializable {

    private String               overview;
    private HotelNotifications   notifications;
    private HotelBulletedContent bulletedContent;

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

    public HotelBulletedContent getBulletedContent() {
        return bulletedContent;
    }

    public void setBulletedContent(HotelBulletedContent bulletedContent) {
        this.bulletedContent = bulletedContent;
    }

}
