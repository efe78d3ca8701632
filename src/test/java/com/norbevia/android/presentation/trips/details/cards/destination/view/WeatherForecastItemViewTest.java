/*
 * Builds two forecast rows straight from ForecastDay values, one for a forecast day and one for a
 * day beyond the forecast. It checks icon visibility, the phrase shown and how the maximum
 * temperature is formatted.
 */
package com.norbevia.android.presentation.trips.details.cards.destination.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.presentation.trips.details.cards.destination.model.ForecastDay;
import com.norbevia.android.presentation.trips.details.cards.destination.model.WeatherIcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/**
 * A forecast day shows its weather; a day beyond the forecast shows the month's averages without
 * an icon.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherForecastItemViewTest {

    /**
     * Robolectric's application context, enough to inflate the row layouts.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void forecastAndAverageDays() {
        View forecast = new WeatherForecastItemView(context,
                new ForecastDay(new Date(0), true, WeatherIcon.RAIN, "Showers", 10f, 50f, 20.04f, 68.07f));
        View average = new WeatherForecastItemView(context,
                new ForecastDay(new Date(0), false, null, null, 5f, 41f, 15f, 59f));

        assertEquals(View.VISIBLE, forecast.findViewById(R.id.weather_icon).getVisibility());
        assertEquals("Showers", text(forecast, R.id.icon_phrase_text_view));
        assertEquals("68.1°F / 20°C", text(forecast, R.id.max_temperature_text_view));
        // GONE rather than INVISIBLE, so the icon takes no space in the average row.
        assertEquals(View.GONE, average.findViewById(R.id.weather_icon).getVisibility());
        assertEquals(context.getString(R.string.trp_det_destination_card_weather_history_avg),
                text(average, R.id.icon_phrase_text_view));
    }
}
