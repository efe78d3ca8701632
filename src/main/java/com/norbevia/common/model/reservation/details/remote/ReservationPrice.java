/*
 * Holds a reservation's pricing: a tax policy, a list of per-night prices, a total price, a
 * welcome rewards discount value and two labels, all stored as given with no arithmetic. Some
 * setter parameters carry other names, but each value lands in the field its getter returns.
 */
package com.norbevia.common.model.reservation.details.remote;

import java.io.Serializable;
import java.util.List;

/**
 * Holds reservation pricing data.
 */
public class ReservationPrice implements Serializable {

	private String taxPolicy;
	/**
	 * Stored by reference, so changes made to the list after setNightlyPrice are seen through
	 * getNightlyPrice.
	 */
	private List<ReservationNightlyPrice> nightlyPrice;
	private String price;
	private String welcomeRewardsDiscountValue;
	private String allChargesCurrencyLabel;
	private String priceLabel;

    public String getTaxPolicy() {
		return taxPolicy;
	}

	/**
	 * The argument named taxesLabel is stored as taxPolicy.
	 */
	public void setTaxPolicy(String taxesLabel) {
		this.taxPolicy = taxesLabel;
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
	 * The argument named totalPrice becomes the price field.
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
