package com.norbevia.android.modules.trips.details.cards.destination.view;

/**
 * The picture a forecast's weather icon shows, picked from the weather service's icon code.
 */
public enum WeatherIconState {
    SUNNY, CLOUDY, RAIN, SNOW, STORM;

    /**
     * The service's day icons: 1-5 sun, 6-11 clouds and fog, 12-14 and 18 rain, 15-17 storms,
     * 19-29 snow, ice and sleet. Any other code (night, hot, cold, windy) has no state, so the
     * icon keeps its default picture.
     */
    public static WeatherIconState fromIconCode(int iconCode) {
        if (iconCode >= 1 && iconCode <= 5) {
            return SUNNY;
        } else if (iconCode >= 6 && iconCode <= 11) {
            return CLOUDY;
        } else if ((iconCode >= 12 && iconCode <= 14) || iconCode == 18) {
            return RAIN;
        } else if (iconCode >= 15 && iconCode <= 17) {
            return STORM;
        } else if (iconCode >= 19 && iconCode <= 29) {
            return SNOW;
        }
        return null;
    }
}
