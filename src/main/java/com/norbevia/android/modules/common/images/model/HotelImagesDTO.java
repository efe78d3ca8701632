/*
 * Carries the two bitmaps that HotelImagesDownloaderAsyncTask fills: the hotel picture and the
 * hotel map. Either may be null when that image was not available.
 */
package com.norbevia.android.modules.common.images.model;

import android.graphics.Bitmap;

/**
 * Wrapper model class for hotel images.
 */
public class HotelImagesDTO {
    private Bitmap hotelPicture;
    private Bitmap hotelMapImage;

    public Bitmap getHotelPicture() {
        return hotelPicture;
    }

    public void setHotelPicture(Bitmap hotelPicture) {
        this.hotelPicture = hotelPicture;
    }

    public Bitmap getHotelMapImage() {
        return hotelMapImage;
    }

    public void setHotelMapImage(Bitmap hotelMapImage) {
        this.hotelMapImage = hotelMapImage;
    }
}
