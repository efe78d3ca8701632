/*
 * Enumerates measurement units, each tied to a fixed int code from 0 to 22 in declaration order.
 * Other classes compare stored unit codes against getValue(), so existing codes must keep their
 * numbers.
 */
package com.norbevia.android.logic.modules.weather.model.common.remote;

/**
 * @see MetricData
 */
public enum UnitType {

    FEET(0),
    /**
     * inch
     */
    INCHES(1),
    MILES(2),
    MILLIMETER(3),
    CENTIMETER(4),
    METER(5),
    KILOMETER(6),
    KILOMETERS_PER_HOUR(7),
    KNOTS(8),
    MILES_PER_HOUR(9),
    METERS_PER_SECOND(10),
    HECTO_PASCALS(11),
    INCHES_OF_MERCURY(12),
    KILO_PASCALS(13),
    MILLIBARS(14),
    MILLIMETERS_OF_MERCURY(15),
    POUNDS_PER_SQUARE_INCH(16),
    CELSIUS(17),
    FAHRENHEIT(18),
    KELVIN(19),
    PERCENT(20),
    /**
     * float
     */
    FLOAT(21),
    /**
     * int
     */
    INTEGER(22);

    private final int value;



    UnitType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }


}
