/*
 * Wraps a hotel-details service response whose payload is a HotelDetailsRemoteResult and whose
 * errors are HotelDetailsRemoteErrors, and adds one extra result object.
 */
package com.norbevia.android.modules.hoteldetails.model;

import com.norbevia.android.modules.common.model.response.ServiceResponse;

public class HotelDetailsResult extends ServiceResponse<HotelDetailsRemoteResult, HotelDetailsRemoteErrors> {

    private OmnitureResult omniture;

    public OmnitureResult getOmniture() {
        return omniture;
    }

    public void setOmniture(OmnitureResult omniture) {
        this.omniture = omniture;
    }

    @Override
    public boolean isFailed() {
        boolean isFailed = super.isFailed();
        // Failed when the parent reports failure or when no payload is present. A response with no
        // errors but a null result still counts as failed.
        isFailed = getResult() == null || isFailed;
        return isFailed;
    }
}
