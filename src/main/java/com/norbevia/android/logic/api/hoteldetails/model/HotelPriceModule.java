/*
 * Holds the formatted price strings and price details for a hotel, and orders modules by one
 * numeric price that getPriceValue picks from the promo, normal and low details, in that order.
 */
package com.norbevia.android.logic.api.hoteldetails.model;

import com.norbevia.android.logic.api.search.model.PriceDetails;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
@NoArgsConstructor
public class HotelPriceModule implements Serializable, Comparable<HotelPriceModule> {

    private String priceNormal;
    private String priceLow;
    private String pricePromo;
    private String priceMatch;
    private String priceInfo;
    private String priceSummary;
    private String priceSummaryETP;
    private String priceOrig;
    private PriceDetails priceNormalDetails;
    private PriceDetails priceLowDetails;
    private PriceDetails pricePromoDetails;
    private PriceDetails priceOrigDetails;

    @Override
    public int compareTo(HotelPriceModule that) {
        // A null argument sorts after this module.
        if (that == null) {
            return -1;
        }
        Integer thisVal = this.getPriceValue();
        Integer thatVal = that.getPriceValue();
        // Modules without a price value sort after priced ones: this 120 against that null gives
        // -1, and two priced modules compare numerically.
        return thisVal == thatVal
            ? 0
            : (thisVal == null || thatVal == null ? (thatVal == null ? -1 : 1) : thisVal.compareTo(thatVal));
    }

    /**
     * Get price value: the promo, normal or low price value, whichever is set first.
     */
    public Integer getPriceValue() {
        Integer priceVal = null;

        // A detail counts only if both it and its value are non-null; for example, promo details
        // with a null value and a normal value of 150 yield 150.
        if (pricePromoDetails != null && pricePromoDetails.getValue() !=null ) {
            priceVal = pricePromoDetails.getValue();
        } else if (priceNormalDetails != null && priceNormalDetails.getValue() !=null ) {

            priceVal = priceNormalDetails.getValue();
        } else if (priceLowDetails != null && priceLowDetails.getValue() !=null  ) {

            priceVal = priceLowDetails.getValue();
        }
        return priceVal;
    }
}
