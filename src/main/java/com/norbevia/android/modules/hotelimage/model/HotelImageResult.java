/*
 * Serializable holder that pairs an error flag with the remote images result. Both are plain
 * mutable fields with their own setters, and nothing here keeps the flag consistent with whether
 * the result is null.
 */
package com.norbevia.android.modules.hotelimage.model;

import java.io.Serializable;

public class HotelImageResult implements Serializable {
    private boolean hasError;
    private HotelImagesRemoteResult hotelImagesRemoteResult;

    public boolean isHasError() {
        return hasError;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public HotelImagesRemoteResult getHotelImagesRemoteResult() {
        return hotelImagesRemoteResult;
    }

    public void setHotelImagesRemoteResult(HotelImagesRemoteResult hotelImagesRemoteResult) {
        this.hotelImagesRemoteResult = hotelImagesRemoteResult;
    }
}
