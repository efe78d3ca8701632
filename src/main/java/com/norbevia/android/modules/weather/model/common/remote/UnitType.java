/*
 * Units of measure, each with an explicit integer code that getValue returns. Callers compare that
 * code with a MetricData's unit field, as the forecast item's Celsius and Fahrenheit getters do.
 */
package com.norbevia.android.modules.weather.model.common.remote;

public enum UnitType {

    FEET(0),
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
    FLOAT(21),
    INTEGER(22),;

    /**
     * Fixed per constant and independent of declaration order, so reordering constants leaves the
     * codes unchanged.
     */
    private final int value;

    private UnitType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
