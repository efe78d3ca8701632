/*
 * Mutable bean grouping a reservation's price breakdown: formatted price and tax strings, labels,
 * Fees, AdditionalCharges, TotalPrice and tooltip objects, a Price for taxes and a
 * PaymentSchedule. It has no explicit constructor and no logic, so every field is null until its
 * setter runs, and the getters return the stored references unchanged. The price, taxesAndFees and
 * welcomeRewardsDiscountValue fields are strings taken as given, while taxes holds a Price whose
 * amount is a double. Since the class is Serializable, each nested type must also be serializable
 * for Java serialization of this object to succeed.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import java.io.Serializable;

public class ReservationPrice implements Serializable {

    private AdditionalCharges additionalCharges;

    private Fees fees;

    private String price;

    private String priceLabel;

    private String taxLabel;

    private String taxPolicy;

    /**
     * Typed as Price, so unlike the string fields it carries a double amount next to its formatted
     * text; a Price whose amount was never set reads 0.0.
     */
    private Price taxes;

    private String taxesAndFees;

    private TotalPrice totalPrice;

    private TaxesAndFeesTooltip taxesAndFeesTooltip;

    /**
     * PaymentSchedule has final fields and no setters, so a different schedule is installed by
     * calling setPaymentSchedule with a new instance.
     */
    private PaymentSchedule paymentSchedule;

    private String welcomeRewardsDiscountValue;

    public AdditionalCharges getAdditionalCharges() {
        return additionalCharges;
    }

    public Fees getFees() {
        return fees;
    }

    public PaymentSchedule getPaymentSchedule() {
        return paymentSchedule;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public String getTaxLabel() {
        return taxLabel;
    }

    public String getTaxPolicy() {
        return taxPolicy;
    }

    public Price getTaxes() {
        return taxes;
    }

    public String getTaxesAndFees() {
        return taxesAndFees;
    }

    public TaxesAndFeesTooltip getTaxesAndFeesTooltip() {
        return taxesAndFeesTooltip;
    }

    public TotalPrice getTotalPrice() {
        return totalPrice;
    }

    public String getWelcomeRewardsDiscountValue() {
        return welcomeRewardsDiscountValue;
    }

    public void setAdditionalCharges(AdditionalCharges additionalCharges) {
        this.additionalCharges = additionalCharges;
    }

    public void setFees(Fees fees) {
        this.fees = fees;
    }

    public void setPaymentSchedule(PaymentSchedule paymentSchedule) {
        this.paymentSchedule = paymentSchedule;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    public void setTaxLabel(String taxLabel) {
        this.taxLabel = taxLabel;
    }

    public void setTaxPolicy(String taxPolicy) {
        this.taxPolicy = taxPolicy;
    }

    public void setTaxes(Price taxes) {
        this.taxes = taxes;
    }

    public void setTaxesAndFees(String taxesAndFees) {
        this.taxesAndFees = taxesAndFees;
    }

    public void setTaxesAndFeesTooltip(TaxesAndFeesTooltip taxesAndFeesTooltip) {
        this.taxesAndFeesTooltip = taxesAndFeesTooltip;
    }

    public void setTotalPrice(TotalPrice totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setWelcomeRewardsDiscountValue(String welcomeRewardsDiscountValue) {
        this.welcomeRewardsDiscountValue = welcomeRewardsDiscountValue;
    }
}
