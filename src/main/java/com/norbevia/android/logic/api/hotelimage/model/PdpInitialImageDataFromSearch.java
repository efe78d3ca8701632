/*
 * Extends ImageData with an image URL that is exposed only through a getter.
 */
package com.norbevia.android.logic.api.hotelimage.model;

public class PdpInitialImageDataFromSearch extends ImageData {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
