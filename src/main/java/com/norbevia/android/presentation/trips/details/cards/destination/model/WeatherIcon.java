package com.norbevia.android.presentation.trips.details.cards.destination.model;

import com.norbevia.android.R;

/**
 * The weather a forecast day's icon shows. The icon view adds the condition's drawable state, and
 * the icon's state-list drawable picks the picture for it.
 */
public enum WeatherIcon {
    SUNNY(R.attr.state_weather_sunny),
    CLOUDY(R.attr.state_weather_cloudy),
    RAIN(R.attr.state_weather_rain),
    SNOW(R.attr.state_weather_snow),
    STORM(R.attr.state_weather_storm);

    private final int state;

    WeatherIcon(int state) {
        this.state = state;
    }

    public int[] getDrawableStates() {
        return new int[] {state};
    }
}
