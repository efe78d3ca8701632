/*
 * Lists how a climate request's dates are scoped, with shared date patterns that ClimoRequest uses
 * to build URL fragments and parameters.
 */
package com.norbevia.android.logic.modules.weather.model.climo;

import java.text.SimpleDateFormat;

public enum ClimoRangeType {
    Month,
    Day,
    DateRange;

    /**
     * Both formats use the JVM's default locale and time zone when formatting.
     */
    static final SimpleDateFormat DATEFORMAT_FOR_MONTH_RANGE = new SimpleDateFormat("yyyy/MM");
    static final SimpleDateFormat DATEFORMAT_FOR_DATE_RANGE = new SimpleDateFormat("yyyy/MM/dd");

}
