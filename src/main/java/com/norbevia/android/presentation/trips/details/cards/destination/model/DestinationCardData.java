package com.norbevia.android.presentation.trips.details.cards.destination.model;

import java.io.Serializable;
import java.util.List;

/**
 * What the destination card shows: the destination's name, its weather forecast and how old the
 * cached forecast is (0 when fresh).
 */
public class DestinationCardData implements Serializable {

    private final String name;
    private final List<ForecastDay> forecasts;
    private final long cacheAge;

    public DestinationCardData(String name, List<ForecastDay> forecasts, long cacheAge) {
        this.name = name;
        this.forecasts = forecasts;
        this.cacheAge = cacheAge;
    }

    public String getName() {
        return name;
    }

    public List<ForecastDay> getForecasts() {
        return forecasts;
    }

    public long getCacheAge() {
        return cacheAge;
    }
}
