/*
 * Carries the hero card's hotel values, all fixed at construction and read through getters. The
 * price and priceInfo arrive as strings, so the card shows them without formatting them.
 */
package com.norbevia.android.presentation.pdp.main.hero.state;

/**
 * The hero card's hotel: its name, stars, guest rating, picture and price; a sold-out hotel is not
 * available.
 */
public class HeroCardState {

    private final String name;
    /**
     * Boxed, so unlike the primitive field it can be null.
     */
    private final Double starRating;
    /**
     * Kept as text rather than a number, so the card shows it as given.
     */
    private final String guestRating;
    private final String imageUrl;
    private final boolean available;
    private final String price;
    private final String priceInfo;

    public HeroCardState(String name, Double starRating, String guestRating, String imageUrl, boolean available,
                         String price, String priceInfo) {
        this.name = name;
        this.starRating = starRating;
        this.guestRating = guestRating;
        this.imageUrl = imageUrl;
        this.available = available;
        this.price = price;
        this.priceInfo = priceInfo;
    }

    public String getName() {
        return name;
    }

    public Double getStarRating() {
        return starRating;
    }

    public String getGuestRating() {
        return guestRating;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isAvailable() {
        return available;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceInfo() {
        return priceInfo;
    }
}
