/*
 * Serializable price summary of a reservation, reached from ReservationDetails through getPrice.
 * Every amount and label is kept as text, and nothing here parses or formats it. The per-night
 * breakdown is a list of ReservationNightlyPrice, each a date and price pair.
 */
package com.norbevia.android.common.model.reservation.details.remote;

import java.io.Serializable;
import java.util.List;

public class ReservationPrice implements Serializable {

    /**
     * Stays null until set; entries are ReservationNightlyPrice, the plain date and price pair,
     * not the room-level NightlyPrice with details.
     */
    private List<ReservationNightlyPrice> nightlyPrice;
    /**
     * Total price text, kept separate from priceLabel, which holds its label text.
     */
    private String price;
    private String welcomeRewardsDiscountValue;
    private String allChargesCurrencyLabel;
    private String taxPolicy;
    private String priceLabel;

    public String getTaxPolicy() {
        return taxPolicy;
    }

    public void setTaxPolicy(String taxPolicy) {
        this.taxPolicy = taxPolicy;
    }

    public List<ReservationNightlyPrice> getNightlyPrice() {
        return nightlyPrice;
    }

    public void setNightlyPrice(List<ReservationNightlyPrice> nightlyPrice) {
        this.nightlyPrice = nightlyPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getWelcomeRewardsDiscountValue() {
        return welcomeRewardsDiscountValue;
    }

    public void setWelcomeRewardsDiscountValue(String welcomeRewardsDiscountValue) {
        this.welcomeRewardsDiscountValue = welcomeRewardsDiscountValue;
    }

    public String getAllChargesCurrencyLabel() {
        return allChargesCurrencyLabel;
    }

    public void setAllChargesCurrencyLabel(String allChargesCurrencyLabel) {
        this.allChargesCurrencyLabel = allChargesCurrencyLabel;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }
}
