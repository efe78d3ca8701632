/*
 * Serializable holder for a deposit: a boxed average-pricing flag plus deposit and pay-at-hotel
 * balance amounts kept as text. There is no constructor, so all three start null. equals is not
 * overridden, so instances compare by identity.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

@SuppressWarnings("unused")
public class Deposit implements Serializable {

    /**
     * Boxed and null until set, so unboxing it to a boolean first needs a null check.
     */
    private Boolean averagePricingBasis;
    private String balancePayAtHotelPrice;
    private String depositPrice;

    public Boolean getAveragePricingBasis() {
        return averagePricingBasis;
    }

    public String getBalancePayAtHotelPrice() {
        return balancePayAtHotelPrice;
    }

    public String getDepositPrice() {
        return depositPrice;
    }

    public void setAveragePricingBasis(Boolean averagePricingBasis) {
        this.averagePricingBasis = averagePricingBasis;
    }

    public void setBalancePayAtHotelPrice(String balancePayAtHotelPrice) {
        this.balancePayAtHotelPrice = balancePayAtHotelPrice;
    }

    public void setDepositPrice(String depositPrice) {
        this.depositPrice = depositPrice;
    }
}
