/*
 * Holds an optional minimum and maximum price plus a multiplier as a serializable filter. It can
 * be built empty, copied field by field from another filter, or seeded from a Range whose min and
 * max default values are converted with intValue(). Equality and hashing cover all three fields,
 * while isEmpty checks only the two bounds.
 */
package com.norbevia.android.logic.api.search.model;

import com.norbevia.android.logic.api.search.service.model.Range;

import java.io.Serializable;

/**
 * Filter based on price range and multiplier.
 *
 */
public class PriceFilter implements Serializable {

    private Integer priceFilterMultiplier;

    private Integer maxPrice;

    private Integer minPrice;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PriceFilter that = (PriceFilter) o;
        if (priceFilterMultiplier != null ? !priceFilterMultiplier.equals(that.priceFilterMultiplier) : that.priceFilterMultiplier != null) {
            return false;
        }
        if (maxPrice != null ? !maxPrice.equals(that.maxPrice) : that.maxPrice != null) {
            return false;
        }
        return minPrice != null ? minPrice.equals(that.minPrice) : that.minPrice == null;
    }

    public Integer getMaxPrice() {
        return maxPrice;
    }

    public Integer getMinPrice() {
        return minPrice;
    }

    public Integer getPriceFilterMultiplier() {
        return priceFilterMultiplier;
    }

    @Override
    public int hashCode() {
        // Example: multiplier 2, max 500 and min 100 give ((2 * 31) + 500) * 31 + 100 = 17522;
        // null fields add 0.
        int result = priceFilterMultiplier != null ? priceFilterMultiplier.hashCode() : 0;
        result = 31 * result + (maxPrice != null ? maxPrice.hashCode() : 0);
        result = 31 * result + (minPrice != null ? minPrice.hashCode() : 0);
        return result;
    }

    /**
     * The multiplier is ignored here, so a filter with only a multiplier set still counts as
     * empty.
     */
    public boolean isEmpty() {
        return minPrice == null && maxPrice == null;
    }

    public void setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
    }

    public void setPriceFilterMultiplier(Integer priceFilterMultiplier) {
        this.priceFilterMultiplier = priceFilterMultiplier;
    }

    /**
     * priceRange, its min and max, and their default values must be non-null, or the chained calls
     * throw NullPointerException.
     */
    public PriceFilter(Integer priceFilterMultiplier, Range priceRange) {
        this.priceFilterMultiplier = priceFilterMultiplier;
        this.maxPrice = priceRange.getMax().getDefaultValue().intValue();
        this.minPrice = priceRange.getMin().getDefaultValue().intValue();
    }

    public PriceFilter() {  }

    /**
     * Integer values are immutable, so sharing the references gives an independent copy; a null
     * original throws NullPointerException.
     */
    public PriceFilter(PriceFilter original) {
        // copy constructor
        this.minPrice = original.minPrice == null ? null : original.minPrice;
        this.maxPrice = original.maxPrice == null ? null : original.maxPrice;
        this.priceFilterMultiplier = original.priceFilterMultiplier == null ? null : original.priceFilterMultiplier;
    }

}
