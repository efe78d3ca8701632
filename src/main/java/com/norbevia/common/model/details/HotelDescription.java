/*
 * Gathers a hotel's description into one serializable object: an overview text, the hotel's
 * notices and bulleted content from the hoteldetails module. Each part is stored and returned as
 * given, and is null until set.
 */
package com.norbevia.common.model.details;

import com.norbevia.android.modules.hoteldetails.model.HotelBulletedContent;

import java.io.Serializable;

public class HotelDescription implements Serializable {

    private String overview;
    private HotelNotifications notifications;
    /**
     * Serializing this object also writes this field, so the object placed here must itself be
     * serializable or serialization fails.
     */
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
