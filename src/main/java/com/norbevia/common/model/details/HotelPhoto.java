/*
 * Serializable holder for two strings, the address of a photo and of its thumbnail, each set and
 * read through plain accessors with no checks.
 */
package com.norbevia.common.model.details;

import java.io.Serializable;

public class HotelPhoto implements Serializable {

    private String url;
    private String thumbnailUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

}
