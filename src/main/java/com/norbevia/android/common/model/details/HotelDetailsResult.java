/*
 * Hotel details service response, typed to HotelDetailsRemoteResult and HotelDetailsRemoteErrors,
 * with its own OmnitureResult field and a failure check that also fails on a missing result.
 */
package com.norbevia.android.common.model.details;


import com.norbevia.android.common.model.common.response.OmnitureResult;
import com.norbevia.android.common.model.common.response.ServiceResponse;

public class HotelDetailsResult extends ServiceResponse<HotelDetailsRemoteResult, HotelDetailsRemoteErrors> {

    private OmnitureResult omniture;

    public OmnitureResult getOmniture() {
        return omniture;
    }

    public void setOmniture(final OmnitureResult omnitureResult) {
        this.omniture = omnitureResult;
    }

    @Override
    public final boolean isFailure() {
        boolean isFailure = super.isFailure();
        // For example, with viewType SUCCESS, no errors and a null result, super.isFailure gives
        // false, so the null result is what makes this true.
        isFailure = isFailure ? isFailure : getResult() == null ? true : isFailure;
        return isFailure;
    }
}
