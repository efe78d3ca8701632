/*
 * ImageData variant built from a single image URL given at construction; the constructor leaves
 * every inherited field untouched.
 */
package com.norbevia.android.modules.hotelimage.model;

public class PdpInitialImageDataFromSearch extends ImageData {

    private String imageUrl;

    public PdpInitialImageDataFromSearch(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
