/*
 * Chooses how a climo request encodes its dates. Month and Day put the start date into the URL
 * path, while DateRange adds the start and end as query parameters. Each method returns an empty
 * string for the kinds it does not handle.
 */
package com.norbevia.android.modules.weather.model.climo;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Represents the date range being used (or formats thereof) in a climo request.
 */
public enum ClimoRangeType {

    Month,
    Day,
    DateRange;

    /**
     * Both formatters use the default time zone and locale and are shared by all constants.
     */
    private static final SimpleDateFormat DATEFORMAT_FOR_MONTH_RANGE = new SimpleDateFormat("yyyy/MM");
    private static final SimpleDateFormat DATEFORMAT_FOR_DATE_RANGE = new SimpleDateFormat("yyyy/MM/dd");

    public String formatPathSegment(Date start) {
        String pathSegment;
        switch (this) {
            case Month:
                pathSegment = DATEFORMAT_FOR_MONTH_RANGE.format(start) + "/";
                break;
            case Day:
                pathSegment = DATEFORMAT_FOR_DATE_RANGE.format(start) + "/";
                break;
            default:
                pathSegment = "";
                break;
        }
        return pathSegment;
    }

    public String formatDateRangeQuery(Date begin, Date end) {
        String query;
        switch (this) {
            case DateRange:
                // The leading ampersand lets this be appended to an existing query string, giving
                // &start=yyyy/MM/dd&end=yyyy/MM/dd.
                query = "&start=" + DATEFORMAT_FOR_DATE_RANGE.format(begin) + "&end=" + DATEFORMAT_FOR_DATE_RANGE.format(end);
                break;
            default:
                query = "";
                break;
        }
        return query;
    }
}
