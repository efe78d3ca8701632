/*
 * Shows a trip destination card with a weather forecast and a local currency exchange rate. The
 * card stays hidden after onCreateView until showForecast reveals it; showCurrencyExchange
 * switches only its currency part. Both paths pass data ages into showCacheAge, which keeps the
 * largest age seen in a field, so the single age label reflects the oldest data shown. On every
 * showForecast call, forecast item views are rebuilt into a reused list and then handed to the
 * forecast layout.
 */
package com.norbevia.android.modules.trips.details.cards.destination;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.modules.currency.model.exchange.CurrencyExchangeResult;
import com.norbevia.android.modules.currency.model.exchange.Quote;
import com.norbevia.android.modules.trips.details.cards.destination.model.WeatherForecastItemModel;
import com.norbevia.android.modules.trips.details.cards.destination.model.WeatherForecastViewModel;
import com.norbevia.android.modules.trips.details.cards.destination.view.TripDestinationCardViews;
import com.norbevia.android.modules.trips.details.cards.destination.view.WeatherForecastItemView;
import com.norbevia.android.modules.trips.details.presenter.TripDetailsFragment;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.util.TimeFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Locale;

/**
 * Fragment responsible for displaying weather and currency information about the trip's destination.
 */
public class TripDestinationCardFragment extends TripDetailsFragment {

    private TripDestinationCardViews views;
    /**
     * Reused across calls: it is cleared and refilled by each showForecast call, then given to the
     * forecast layout.
     */
    private ArrayList<WeatherForecastItemView> forecastItemViews = new ArrayList<WeatherForecastItemView>();
    /**
     * The largest data age shown so far, in milliseconds.
     */
    private long cacheAgeMillis;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trp_det_destination_card, container, false);
        views = new TripDestinationCardViews(view);
        // Hidden until showForecast makes it visible; showCurrencyExchange never shows the outer
        // container.
        views.getCardContainer().setVisibility(View.GONE);
        return view;
    }

    /**
     * Allows displaying weather data.
     */
    public void showForecast(WeatherForecastViewModel weatherForecastViewModel) {
        views.getCardContainer().setVisibility(View.VISIBLE);
        views.getForecastContainer().setVisibility(View.VISIBLE);
        // lastUpdated is passed on unchanged as an age in milliseconds, not as a point in time.
        showCacheAge(weatherForecastViewModel.getLastUpdated());
        // Clearing first keeps repeated calls from adding to the previous forecast's items.
        clearForecastItems();
        for (WeatherForecastItemModel weatherForecastItemModel : weatherForecastViewModel.getWeatherForecastItemModels()) {
            addForecastItem(weatherForecastItemModel);
        }
        views.getForecastLayout().setForecastLayoutItems(forecastItemViews);
    }

    /**
     * Allows displaying currency data.
     */
    public void showCurrencyExchange(String localCurrency, CurrencyExchangeResult currencyExchangeData) {
        // A null or empty local currency hides the whole currency section; a present currency with
        // no exchange data shows only the name.
        if (ObjectUtils.isNotEmpty(localCurrency)) {
            views.getCurrencyContainer().setVisibility(View.VISIBLE);
            views.getCurrencyText().setText(getCurrencyDisplayName(localCurrency));
            if (ObjectUtils.isNotEmpty(currencyExchangeData)) {
                showExchangeRate(localCurrency, currencyExchangeData);
            }
            else {
                views.getExchangeRateText().setVisibility(View.GONE);
            }
        }
        else {
            views.getCurrencyContainer().setVisibility(View.GONE);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private String getCurrencyDisplayName(String localCurrency) {
        // Currency.getInstance throws IllegalArgumentException for a code it does not support.
        Currency currency = Currency.getInstance(localCurrency);
        // Currency.getDisplayName is used only from API 19 up. Older devices show the raw code,
        // for example "EUR".
        boolean canUseDisplayName = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
        return canUseDisplayName ? currency.getDisplayName(Locale.getDefault()) : localCurrency;
    }

    private void showExchangeRate(String localCurrency, CurrencyExchangeResult currencyExchangeData) {
        if (currencyExchangeData.isCached()) {
            long timestamp = Calendar.getInstance().getTimeInMillis();
            // Age is the current time minus the cache timestamp; for example, 1,000,000 minus
            // 940,000 gives 60,000 ms.
            long cacheAge = timestamp - currencyExchangeData.getCacheTimestamp();
            showCacheAge(cacheAge);
        }

        // When the local currency equals the base currency, no rate line is shown.
        if(!localCurrency.equals(currencyExchangeData.getBaseCurrency())) {
            views.getExchangeRateText().setVisibility(View.VISIBLE);
            String baseCurrency = currencyExchangeData.getBaseCurrency();
            // The quote is looked up by the local currency code, so the quotes map needs an entry
            // for it.
            Quote quote = currencyExchangeData.getQuotes().get(localCurrency);
            String currencyAmount = quote.getBid();
            // For example, base "USD", bid "0.92" and local "EUR" give "1 USD = 0.92 EUR".
            String rateDisplay = String.format("1 %1$s = %2$s %3$s", baseCurrency, currencyAmount, localCurrency);
            views.getExchangeRateText().setText(rateDisplay);
        }
        else {
            views.getExchangeRateText().setVisibility(View.GONE);
        }
    }

    private void clearForecastItems() {
        forecastItemViews.clear();
    }

    private void addForecastItem(WeatherForecastItemModel forecastItem) {
        WeatherForecastItemView forecastItemView = new WeatherForecastItemView(getActivity(), forecastItem);
        forecastItemViews.add(forecastItemView);
    }

    private void showCacheAge(long cacheAge) {
        // The stored age never decreases for the fragment's lifetime. For example, a forecast age
        // of 120,000 followed by a currency age of 60,000 keeps 120,000.
        cacheAgeMillis = Math.max(cacheAgeMillis, cacheAge);

        // Zero or a negative value hides the age label.
        if (cacheAgeMillis > 0) {
            String formattedTime = TimeFormatter.formatAge(getActivity(), cacheAgeMillis);
            views.getCacheAgeText().setVisibility(View.VISIBLE);
            views.getCacheAgeText().setText(formattedTime);
        }
        else {
            views.getCacheAgeText().setVisibility(View.GONE);
        }
    }
}
