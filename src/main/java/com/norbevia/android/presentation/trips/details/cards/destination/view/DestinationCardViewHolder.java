/*
 * Wraps the inflated destination card and hands out its sub-views by id: the content area, the
 * weather block with its forecast strip and cache-age text, and the currency block with its name
 * and exchange rate. No view is cached; each getter runs findViewById on the card again and
 * returns null when the layout lacks that id.
 */
package com.norbevia.android.presentation.trips.details.cards.destination.view;

import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * The destination card's views (layout trp_det_destination_card): the weather and currency blocks.
 */
public class DestinationCardViewHolder {

    private final View view;

    public DestinationCardViewHolder(View view) {
        this.view = view;
    }

    public View getContentLayout() {
        return view.findViewById(R.id.trp_det_destination_content);
    }

    public View getWeatherLayout() {
        return view.findViewById(R.id.trp_det_destination_weather);
    }

    /**
     * The strip is the custom WeatherHorizontalScrollView, so the view with this id must be of
     * that class or the cast on return fails.
     */
    public WeatherHorizontalScrollView getForecastScrollView() {
        return view.findViewById(R.id.trp_det_destination_forecasts);
    }

    public TextView getCacheAgeView() {
        return view.findViewById(R.id.trp_det_destination_cache_age);
    }

    public View getCurrencyLayout() {
        return view.findViewById(R.id.trp_det_destination_currency);
    }

    public TextView getCurrencyNameView() {
        return view.findViewById(R.id.trp_det_destination_currency_name);
    }

    public TextView getExchangeRateView() {
        return view.findViewById(R.id.trp_det_destination_exchange_rate);
    }
}
