/*
 * Destination card on the trip-details screen that shows a weather forecast strip, the local
 * currency with its exchange rate, and how old cached data is. onCreateView hides the content
 * until bindCard supplies card data. bindCard rebuilds the forecast item views and hands them,
 * together with the tracker, to the scrolling strip. updateCurrency can be called on its own to
 * fill the currency row. Both paths feed showCacheAge, which keeps the largest age it has seen in
 * shared state.
 */
package com.norbevia.android.presentation.trips.details.cards.destination;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.injection.component.trips.DestinationCardComponent;
import com.norbevia.android.util.DateFormats;
import com.norbevia.android.util.ValidationUtils;
import com.norbevia.android.logic.api.currency.model.exchange.CurrencyExchangeResult;
import com.norbevia.android.logic.omniture.tracker.DestinationOmnitureTracker;
import com.norbevia.android.presentation.trips.details.cards.destination.model.DestinationCardData;
import com.norbevia.android.presentation.trips.details.cards.destination.model.ForecastDay;
import com.norbevia.android.presentation.trips.details.cards.destination.view.DestinationCardViewHolder;
import com.norbevia.android.presentation.trips.details.cards.destination.view.WeatherForecastItemView;
import com.norbevia.android.presentation.trips.details.presenter.TripDetailsFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Locale;

import javax.inject.Inject;

public class TripDestinationCardFragment extends TripDetailsFragment {

    /**
     * Injected here and passed on to the forecast scroll view, which reports forecast scrolling to
     * it.
     */
    @Inject
    DestinationOmnitureTracker omnitureTracker;

    /**
     * Created in onCreateView, so bindCard and updateCurrency must not run before the view exists.
     */
    private DestinationCardViewHolder viewHolder;
    /**
     * Largest cache age shown so far. It starts at 0 and is only ever raised by showCacheAge,
     * never reset.
     */
    private long cacheAge;
    /**
     * Reused between binds: it is cleared and refilled, then handed by reference to the scroll
     * view.
     */
    private ArrayList<WeatherForecastItemView> forecastViews = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trp_det_destination_card, container, false);
        viewHolder = new DestinationCardViewHolder(view);
        // Content stays hidden until bindCard supplies data, so an empty card is never shown.
        viewHolder.getContentLayout().setVisibility(View.GONE);
        return view;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        DestinationCardComponent.Builder.build(getTripDetailsActivity()).inject(this);
    }

    /**
     * Rebuilds the forecast list from scratch on every call. The tracker is set before
     * setForecasts because the touch handling that setForecasts attaches calls the tracker.
     */
    public void bindCard(DestinationCardData data) {
        viewHolder.getContentLayout().setVisibility(View.VISIBLE);
        viewHolder.getWeatherLayout().setVisibility(View.VISIBLE);
        showCacheAge(data.getCacheAge());
        clearForecasts();
        for (ForecastDay forecast : data.getForecasts()) {
            addForecast(forecast);
        }
        viewHolder.getForecastScrollView().setOmnitureTracker(omnitureTracker);
        viewHolder.getForecastScrollView().setForecasts(forecastViews);
    }

    public void updateCurrency(String currencyCode, CurrencyExchangeResult data) {
        // An empty code hides the whole currency row. With a code but null data, the currency name
        // is shown and the exchange-rate view is left as it was.
        if(ValidationUtils.isNotEmpty(currencyCode)) {
            viewHolder.getCurrencyLayout().setVisibility(View.VISIBLE);
            viewHolder.getCurrencyNameView().setText(getCurrencyName(currencyCode));
            if (ValidationUtils.isNotNull(data)) {
                showExchangeRate(currencyCode, data);
            }
        } else {
            viewHolder.getCurrencyLayout().setVisibility(View.GONE);
        }
    }

    private String getCurrencyName(String currencyCode) {
        // Currency.getInstance throws IllegalArgumentException for a code that is not a known ISO
        // 4217 currency. The display name is in the device's default locale.
        return Currency.getInstance(currencyCode).getDisplayName(Locale.getDefault());
    }

    private void showExchangeRate(String currencyCode, CurrencyExchangeResult data) {
        // Only cached results add an age: the difference between the current time in milliseconds
        // and the stored cache timestamp.
        if(data.isFromCache()) {
            Calendar c = Calendar.getInstance();
            long currentTime = c.getTimeInMillis();
            long oldTime = data.getCacheTimestamp();
            long cacheAge = currentTime - oldTime;
            showCacheAge(cacheAge);
        }
        // A currency equal to the base needs no rate, so the rate line is hidden.
        if (currencyCode.equals(data.getBaseCurrency())) {
            viewHolder.getExchangeRateView().setVisibility(View.GONE);
        } else {
            viewHolder.getExchangeRateView().setVisibility(View.VISIBLE);
            // The rate is read from the quote for the target currency. For example, base EUR, code
            // USD and a bid of 1.08 give "1 EUR = 1.08 USD".
            String rateText = String.format("1 %1$s = %2$s %3$s", data.getBaseCurrency(), data.getQuotes().get(currencyCode).getBid(), currencyCode);
            viewHolder.getExchangeRateView().setText(rateText);
        }
    }

    private void clearForecasts() {
        forecastViews.clear();
    }

    private void addForecast(ForecastDay forecast) {
        WeatherForecastItemView view = new WeatherForecastItemView(getActivity(), forecast);
        forecastViews.add(view);
    }

    private void showCacheAge(long cacheAge) {
        // keeps the oldest age seen across the shown data
        this.cacheAge = Math.max(this.cacheAge, cacheAge);
        // A zero or negative age hides the cache-age label entirely.
        if(this.cacheAge > 0) {
            String cacheAgeText = DateFormats.formatCacheAge(getActivity(), this.cacheAge);
            viewHolder.getCacheAgeView().setVisibility(View.VISIBLE);
            viewHolder.getCacheAgeView().setText(cacheAgeText);
        } else {
            viewHolder.getCacheAgeView().setVisibility(View.GONE);
        }
    }

}
