/*
 * Immutable holder of the four values the about-hotel page shows, all set once in the constructor.
 */
package com.norbevia.android.presentation.hotel.details.dto;

/**
 * A hotel's description as its about-hotel page shows it: its name, stars and place.
 */
public class HotelDetailsDto {

    private final String name;
    /**
     * Boxed, so a hotel without a rating can hold null; unboxing it without a check throws
     * NullPointerException.
     */
    private final Double starRating;
    private final String cityName;
    private final String countryName;

    public HotelDetailsDto(String name, Double starRating, String cityName, String countryName) {
        this.name = name;
        this.starRating = starRating;
        this.cityName = cityName;
        this.countryName = countryName;
    }

    public String getName() {
        return name;
    }

    public Double getStarRating() {
        return starRating;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryName() {
        return countryName;
    }
}
