/*
 * Serializable holder of three boxed Integers, the lowest and highest price and a multiplier, each
 * null until set and stored with no checks.
 */
package com.norbevia.common.model.search;

import java.io.Serializable;

/**
 * The price range the results span, and the step of the price filter.
 */
public class PriceFilter implements Serializable {

    private Integer minPrice;
    private Integer maxPrice;
    /**
     * Boxed, so null when not sent; a caller using it as the filter's step must check it before
     * unboxing.
     */
    private Integer priceFilterMultiplier;

    public Integer getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
    }

    public Integer getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
    }

    public Integer getPriceFilterMultiplier() {
        return priceFilterMultiplier;
    }

    public void setPriceFilterMultiplier(Integer priceFilterMultiplier) {
        this.priceFilterMultiplier = priceFilterMultiplier;
    }

}
