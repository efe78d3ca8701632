package com.norbevia.android.common.model.image.local;

import com.norbevia.android.logic.api.hotelimage.model.HotelImagesRemoteResult;

import java.io.Serializable;

/**
 * Wrapper to provide both the successful result and the error flag on image result.
 */
public class HotelImageResult implements Serializable {

    private HotelImagesRemoteResult hotelImagesRemoteResult;
    /**
     * The error flag is independent of the result. The field is public and has no getter, so
     * readers test it directly.
     */
    public boolean hasError;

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
