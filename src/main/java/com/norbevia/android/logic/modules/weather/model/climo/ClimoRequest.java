/*
 * Describes one climate data request and renders it as a URL path fragment plus query parameters.
 * getUrlFragment joins the configured fragment for requestType with a start-date segment, yyyy/MM/
 * for Month or yyyy/MM/dd/ for Day. getUrlParameters adds start and end dates only for DateRange.
 * The fields are package-private and filled by ClimoRequest$Builder.
 */
package com.norbevia.android.logic.modules.weather.model.climo;

import com.norbevia.common.model.common.geolocation.Geolocation;
import com.norbevia.android.logic.modules.weather.model.common.LocationAwareRequest;
import com.norbevia.android.logic.modules.weather.model.common.LocationType;

import java.util.Date;

public class ClimoRequest implements LocationAwareRequest {

    ClimoRequestType requestType;

    ClimoRangeType rangeType;

    Date startDate;

    Date endDate;

    String locationKey;

    Geolocation geolocation;

    LocationType locationType;

    public String getUrlFragment() {
        String requestFragment = requestType.getUrlFragment();
        String rangeFragment;
        // Switching on a null rangeType throws NullPointerException, and Month or Day also need
        // startDate.
        switch (rangeType) {
            case Month:
                rangeFragment = ClimoRangeType.DATEFORMAT_FOR_MONTH_RANGE.format(startDate) + "/";
                break;
            case Day:
                rangeFragment = ClimoRangeType.DATEFORMAT_FOR_DATE_RANGE.format(startDate) + "/";
                break;
            default:
                rangeFragment = "";
                break;
        }
        return requestFragment + rangeFragment;
    }

    public String getUrlParameters() {
        String urlParameters;
        switch (rangeType) {
            case DateRange:
                // Only DateRange reads endDate. Both dates use yyyy/MM/dd, and the string begins
                // with & so it can follow other parameters.
                urlParameters = "&start=" + ClimoRangeType.DATEFORMAT_FOR_DATE_RANGE.format(startDate) + "&end="
                        + ClimoRangeType.DATEFORMAT_FOR_DATE_RANGE.format(endDate);
                break;
            default:
                urlParameters = "";
                break;
        }
        return urlParameters;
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
}
