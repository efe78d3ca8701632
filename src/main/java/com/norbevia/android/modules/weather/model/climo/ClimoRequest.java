/*
 * Describes a climo request (which data set, how its dates are encoded, and the location) and has
 * no setters, so its fields are filled by the nested Builder. The URL pieces are derived on
 * demand. The request type supplies the base fragment, and the range type adds a date path segment
 * for Month or Day or query parameters for DateRange.
 */
package com.norbevia.android.modules.weather.model.climo;

import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.modules.weather.model.common.LocationAwareRequest;
import com.norbevia.android.modules.weather.model.common.LocationType;

import java.util.Date;

/**
 * Representation of a climo request.
 */
public class ClimoRequest implements LocationAwareRequest {

    private ClimoRequestType requestType;
    private ClimoRangeType rangeType;
    private Date startDate, endDate;
    private LocationType locationType;
    private Geolocation geolocation;
    private String locationKey;

    /**
     * Both requestType and rangeType must be set before this is called; for example, Actuals with
     * Month yields the configured actuals fragment followed by the start date as yyyy/MM/.
     */
    public String getUrlFragment() {
        return requestType.getUrlFragment() + rangeType.formatPathSegment(startDate);
    }

    /**
     * Only DateRange produces parameters, so endDate matters only for that range type; other types
     * return an empty string.
     */
    public String getUrlParameters() {
        return rangeType.formatDateRangeQuery(startDate, endDate);
    }

    public Date getStartDate() {
        return startDate;
    }

    @Override
    public LocationType getLocationType() {
        return locationType;
    }

    @Override
    public Geolocation getGeolocation() {
        return geolocation;
    }

    @Override
    public String getLocationKey() {
        return locationKey;
    }

    /**
     * Fluent implementation of a builder pattern to ease constructing new request objects.
     */
    public final static class Builder {
        private ClimoRequestType requestType;
        private ClimoRangeType rangeType;
        private Date startDate, endDate;
        private LocationType locationType;
        private Geolocation geolocation;
        private String locationKey;

        public Builder setRequestType(ClimoRequestType requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder setRangeType(ClimoRangeType rangeType) {
            this.rangeType = rangeType;
            return this;
        }

        public Builder setStartDate(Date startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder setEndDate(Date endDate) {
            this.endDate = endDate;
            return this;
        }

        public Builder setLocationType(LocationType locationType) {
            this.locationType = locationType;
            return this;
        }

        public Builder setGeolocation(Geolocation geolocation) {
            this.geolocation = geolocation;
            return this;
        }

        public Builder setLocationKey(String locationKey) {
            this.locationKey = locationKey;
            return this;
        }

        /**
         * Performs no validation, so any field left unset stays null. Each call returns a new
         * request, but the Date and Geolocation objects are shared by reference rather than
         * copied.
         */
        public ClimoRequest build() {
            ClimoRequest request = new ClimoRequest();
            request.requestType = this.requestType;
            request.rangeType = this.rangeType;
            request.startDate = this.startDate;
            request.endDate = this.endDate;
            request.locationType = this.locationType;
            request.geolocation = this.geolocation;
            request.locationKey = this.locationKey;
            return request;
        }
    }
}
