/*
 * Groups a reservation's price figures and labels into one Serializable holder: the total, taxes
 * and fees, tax policy, a discount value and a currency label, together with a list of
 * ReservationNightlyPrice entries. Every amount is a string, so no arithmetic or currency handling
 * happens here.
 */
package com.norbevia.android.modules.reservation.details.model.remote.model;

import java.io.Serializable;
import java.util.List;

public class ReservationPrice implements Serializable {

    private String price;
    private String priceLabel;
    private String taxesAndFees;
    /**
     * This list has no initializer, so it stays null until setNightlyPrice is called, and the
     * setter keeps the caller's list reference.
     */
    private List<ReservationNightlyPrice> nightlyPrice;
    private String taxPolicy;
    private String welcomeRewardsDiscountValue;
    private String allChargesCurrencyLabel;

    public String getTaxPolicy() {
        return taxPolicy;
    }

    /**
     * The parameter name differs from the field, but the value lands in taxPolicy and is what
     * getTaxPolicy returns.
     */
    public void setTaxPolicy(String taxesLabel) {
        this.taxPolicy = taxesLabel;
    }

    public String getTaxesAndFees() {
        return taxesAndFees;
    }

    public void setTaxesAndFees(String taxesAndFees) {
        this.taxesAndFees = taxesAndFees;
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

    /**
     * Stores the given total in price, the field that getPrice returns.
     */
    public void setPrice(String totalPrice) {
        this.price = totalPrice;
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
