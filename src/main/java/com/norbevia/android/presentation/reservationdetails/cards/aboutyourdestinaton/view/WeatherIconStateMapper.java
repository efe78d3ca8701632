package com.norbevia.android.presentation.reservationdetails.cards.aboutyourdestinaton.view;

import com.norbevia.android.R;

import java.util.Locale;

/**
 * Maps a forecast's condition to the drawable state that picks the weather icon's picture.
 */
final class WeatherIconStateMapper {

    private WeatherIconStateMapper() {
    }

    /**
     * An unknown condition gives null, i.e. the icon's default picture.
     */
    static int[] toStateSet(String condition) {
        switch (condition.toLowerCase(Locale.US)) {
            case "sunny":
                return new int[] {R.attr.state_weather_sunny};
            case "cloudy":
                return new int[] {R.attr.state_weather_cloudy};
            case "rain":
                return new int[] {R.attr.state_weather_rain};
            case "snow":
                return new int[] {R.attr.state_weather_snow};
            case "storm":
                return new int[] {R.attr.state_weather_storm};
            default:
                return null;
        }
    }
}
