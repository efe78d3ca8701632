/*
 * A mutable builder whose public fields are set directly, then copied into a new ClimoRequest by
 * build(). Each build() returns a fresh request holding the same references, so its Date objects
 * are shared with the builder, and unset fields stay null.
 */
package com.norbevia.android.logic.modules.weather.model.climo;

import com.norbevia.common.model.common.geolocation.Geolocation;
import com.norbevia.android.logic.modules.weather.model.common.LocationType;

import java.util.Date;

public final class ClimoRequest$Builder {
    public ClimoRequestType requestType;
    public ClimoRangeType rangeType;
    public Date startDate;
    public Date endDate;
    public LocationType locationType;
    public Geolocation geolocation;
    public String locationKey;

    /**
     * No field is checked here. ClimoRequest's URL methods still need requestType, rangeType and
     * whichever dates that range type reads.
     */
    public final ClimoRequest build() {
        ClimoRequest climoRequest = new ClimoRequest();

        climoRequest.requestType = this.requestType;
        climoRequest.rangeType = this.rangeType;
        climoRequest.startDate = this.startDate;
        climoRequest.endDate = this.endDate;
        climoRequest.locationType = this.locationType;
        climoRequest.geolocation = this.geolocation;
        climoRequest.locationKey = this.locationKey;

        return climoRequest;
    }
}
