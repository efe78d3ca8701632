/*
 * Enumerates the promotion kinds, each carrying the lowercase hyphenated string that getPromoType
 * returns, assigned once in the constructor.
 */
package com.norbevia.android.logic.api.pdedge.model;

public enum PromoType {
    DEAL_OF_THE_DAY("deal-of-the-day"), GREAT_RATE("great-rate"), SPECIAL_DEAL("special-deal"), SECRET_PRICE("secret-price"), PACKAGE_RATE(
            "package-rate"), EMPLOYEE_RATE("employee-rate");

    private String promoType;

    private PromoType(final String promoType) {
        this.promoType = promoType;
    }

    public String getPromoType() {
        return promoType;
    }

}
