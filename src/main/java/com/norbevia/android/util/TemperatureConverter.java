package com.norbevia.android.util;

/**
 * Converts temperatures between the Celsius and Fahrenheit scales.
 */
public final class TemperatureConverter {

    private TemperatureConverter() {
    }

    public static float fahrenheitToCelsius(float fahrenheit) {
        return (fahrenheit - 32f) * 5f / 9f;
    }

    public static float celsiusToFahrenheit(float celsius) {
        return celsius * 9f / 5f + 32f;
    }
}
