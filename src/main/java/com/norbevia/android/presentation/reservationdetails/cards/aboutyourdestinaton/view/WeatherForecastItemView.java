/*
 * Builds one day's row of a weather forecast: a date, a condition icon, a description and two
 * temperature ranges. The constructor that takes a ForecastItem inflates the layout and binds it
 * at once. The constructors used from XML only inflate and look up the child views, leaving them
 * unbound.
 */
package com.norbevia.android.presentation.reservationdetails.cards.aboutyourdestinaton.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.feature.destination.weather.forecast.model.ForecastItem;
import com.norbevia.android.util.DateFormatter;

import com.annimon.stream.Optional;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

/**
 * Weather information for the day that comes from the forecast
 */
public class WeatherForecastItemView extends LinearLayout {
    /**
     * "#.#" keeps at most one decimal and drops a zero fraction, so 21.0 shows as "21" and 21.46
     * as "21.5".
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("#.#");
    private final DateFormat monthFormat = new SimpleDateFormat("MMM");
    private DateFormat dayDateFormat;
    private TextView dateText;
    private ForecastIcon iconView;
    private TextView descriptionText;
    private TextView tempRangeText;
    private TextView secondTempRangeText;

    public WeatherForecastItemView(Context context, ForecastItem weatherItem) {
        super(context);
        initViews();
        bind(weatherItem);
    }

    /**
     * Both formatted numbers are passed to String.format with the range string resource, min first
     * and max second.
     */
    private String formatRange(float min, float max) {
        String range = getContext().getString(R.string.reservation_details_aboutyourdestination_number_range);
        return String.format(range, decimalFormat.format(min), decimalFormat.format(max));
    }

    private void initViews() {
        // Inflation must precede the findViewById lookups below, which read children of this
        // layout.
        inflate(getContext(), R.layout.weather_forecast_item, this);

        Resources res = getContext().getResources();
        dayDateFormat = DateFormatter.createDateFormat(res.getString(R.string.reservation_details_aboutyourdestination_weerkit_day_format), "EEE d MMM");

        dateText = findViewById(R.id.date_text);
        iconView = findViewById(R.id.icon_image);
        descriptionText = findViewById(R.id.description_text);
        tempRangeText = findViewById(R.id.temp_range_text);
        secondTempRangeText = findViewById(R.id.second_temp_range_text);
    }

    private void bind(ForecastItem weatherItem) {
        // Without a forecast or a condition, only the month is shown, the icon is hidden, and a
        // no-forecast message replaces the description.
        if (!weatherItem.hasForecast() || weatherItem.getCondition() == null) {
            dateText.setText(monthFormat.format(weatherItem.getDate()));
            iconView.setVisibility(GONE);
            descriptionText.setText(R.string.reservation_details_aboutyourdestination_no_forecast);
        } else {
            dateText.setText(dayDateFormat.format(weatherItem.getDate()));
            iconView.setVisibility(VISIBLE);
            // The condition becomes a drawable state set for ForecastIcon. refreshDrawableState is
            // then needed so the icon rebuilds its state and picks the matching image.
            iconView.setStateSet(Optional.ofNullable(weatherItem.getCondition())
                    .map(WeatherIconStateMapper::toStateSet)
                    .orElse(null));
            iconView.refreshDrawableState();
            descriptionText.setText(weatherItem.getDescription());
        }

        // The ranges are set in both branches, so days without a forecast still show temperatures.
        tempRangeText.setText(formatRange(weatherItem.getMinTemp(), weatherItem.getMaxTemp()));
        secondTempRangeText.setText(formatRange(weatherItem.getSecondMinTemp(), weatherItem.getSecondMaxTemp()));
    }

    public WeatherForecastItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public WeatherForecastItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
}
