/*
 * One day's column in the destination weather strip: date, optional weather icon with a phrase,
 * and max and min temperatures in both scales. All constructors inflate the item layout and look
 * up its child views. Only the constructor that takes a ForecastDay also fills them in. Real
 * forecasts show a day date and an icon, while other entries show a month and a historical-average
 * label without an icon.
 */
package com.norbevia.android.presentation.trips.details.cards.destination.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.util.DateFormats;
import com.norbevia.android.presentation.trips.details.cards.destination.model.ForecastDay;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class WeatherForecastItemView extends LinearLayout {

    /**
     * Prints at most one decimal place, so 72.46 becomes "72.5" and 72.0 becomes "72".
     */
    private static final DecimalFormat TEMPERATURE_FORMAT = new DecimalFormat("#.#");
    /**
     * Used for non-forecast entries, which are labelled by month only, in the default locale.
     */
    private final DateFormat monthFormat = new SimpleDateFormat("MMM");
    /**
     * Built in initViews from a localized resource string and the pattern "EEE d MMM".
     */
    private DateFormat dateFormat;
    private TextView maxTempView;
    private TextView minTempView;
    private TextView dateTextView;
    private ForecastIcon iconView;
    private TextView phraseTextView;

    /**
     * Layout-inflation constructor: it sets up the child views but binds no data.
     */
    public WeatherForecastItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WeatherForecastItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * The only constructor that binds data; initViews must run first so the child views exist.
     */
    public WeatherForecastItemView(Context context, ForecastDay forecast) {
        super(context);
        initViews();
        bindForecast(forecast);
    }

    private void initViews() {
        inflate(getContext(), R.layout.trp_det_daily_forecast_item, this);
        dateFormat = DateFormats.createDateFormat(getContext().getResources().getString(R.string.trp_det_weather_forecast_date), "EEE d MMM");
        dateTextView = (TextView) findViewById(R.id.date_text_view);
        iconView = (ForecastIcon) findViewById(R.id.weather_icon);
        phraseTextView = (TextView) findViewById(R.id.icon_phrase_text_view);
        maxTempView = (TextView) findViewById(R.id.max_temperature_text_view);
        minTempView = (TextView) findViewById(R.id.min_temperature_text_view);
    }

    private void bindForecast(ForecastDay forecast) {
        // For real forecasts, the weather icon's states are pushed into the ForecastIcon and
        // refreshed so its state-based drawable changes. Otherwise the icon is hidden and a
        // history-average label is shown.
        if (forecast.isForecast()) {
            dateTextView.setText(dateFormat.format(forecast.getDate()));
            iconView.setVisibility(View.VISIBLE);
            iconView.setExtraStates(forecast.getWeatherIcon().getDrawableStates());
            iconView.refreshDrawableState();
            phraseTextView.setText(forecast.getIconPhrase());
        } else {
            dateTextView.setText(monthFormat.format(forecast.getDate()));
            iconView.setVisibility(View.GONE);
            phraseTextView.setText(R.string.trp_det_destination_card_weather_history_avg);
        }
        // Temperatures are always set, whichever branch ran above.
        maxTempView.setText(formatTemperatures(forecast.getMaxTemperatureFahrenheit(), forecast.getMaxTemperatureCelsius()));
        minTempView.setText(formatTemperatures(forecast.getMinTemperatureFahrenheit(), forecast.getMinTemperatureCelsius()));
    }

    /**
     * The resource format string receives Fahrenheit first and Celsius second, each already cut to
     * one decimal place.
     */
    private String formatTemperatures(float fahrenheit, float celsius) {
        return String
                .format(getContext().getString(R.string.trips_det_weather_forecast_temperature_formatter_string), TEMPERATURE_FORMAT.format(fahrenheit), TEMPERATURE_FORMAT.format(celsius));
    }

}
