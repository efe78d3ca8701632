/*
 * Holds a price filter's minimum and maximum, a default flag, a multiplier and a default maximum,
 * with the numbers boxed so each may be null. It can be copied with clone, compared by value
 * across all five fields, and passed through an Android Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.norbevia.android.logic.search.sortandfilter.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Price range model.
 */
public class PriceRange implements Parcelable, Cloneable {

    /**
     * Rebuilds instances through the protected Parcel constructor, which reads the fields in the
     * order writeToParcel wrote them.
     */
    public static final Creator<PriceRange> CREATOR = new Creator<PriceRange>() {
        @Override public PriceRange createFromParcel(Parcel in) {
            return new PriceRange(in);
        }

        @Override public PriceRange[] newArray(int size) {
            return new PriceRange[size];
        }
    };

    private Integer priceMin;
    private Integer priceMax;
    private boolean isDefault;
    private Integer multiplier;
    private Integer defaultMax;

    public PriceRange() {
    }

    /**
     * Returns a field-by-field copy from Object.clone, so the Integer fields are shared, which is
     * harmless because Integer is immutable. The fallback builds an equal instance through the
     * five-argument constructor.
     */
    @Override protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // make sure clone will never throw an exception
            return new PriceRange(getPriceMin(), getPriceMax(), isDefault(), getMultiplier(), getDefaultMax());
        }
    }

    @Override public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // PriceRange even when the fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PriceRange that = (PriceRange) o;

        if (isDefault != that.isDefault) {
            return false;
        }
        // Each boxed field counts as equal when both sides are null or when equals holds, so two
        // distinct Integer objects with the same value match.
        if (priceMin != null ? !priceMin.equals(that.priceMin) : that.priceMin != null) {
            return false;
        }
        if (priceMax != null ? !priceMax.equals(that.priceMax) : that.priceMax != null) {
            return false;
        }
        if (multiplier != null ? !multiplier.equals(that.multiplier) : that.multiplier != null) {
            return false;
        }
        return defaultMax != null ? defaultMax.equals(that.defaultMax) : that.defaultMax == null;
    }

    /**
     * @return default max
     */
    public Integer getDefaultMax() {
        return defaultMax;
    }

    /**
     * @return multiplier
     */
    public Integer getMultiplier() {
        return multiplier;
    }

    /**
     * @return price max
     */
    public Integer getPriceMax() {
        return priceMax;
    }

    /**
     * @return price min
     */
    public Integer getPriceMin() {
        return priceMin;
    }

    @Override public int hashCode() {
        // Combines the same five fields that equals uses, counting null as 0 and the flag as 1 or
        // 0. For example, priceMin 10 with every other field null or false gives 10, 310, 9610,
        // 297910 and finally 9235210.
        int result = priceMin != null ? priceMin.hashCode() : 0;
        result = 31 * result + (priceMax != null ? priceMax.hashCode() : 0);
        result = 31 * result + (isDefault ? 1 : 0);
        result = 31 * result + (multiplier != null ? multiplier.hashCode() : 0);
        result = 31 * result + (defaultMax != null ? defaultMax.hashCode() : 0);
        return result;
    }

    /**
     * @return true if model has default state
     */
    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Sets if state of model is default
     *
     * @param defaultValue true when default
     */
    public void setDefault(boolean defaultValue) {
        isDefault = defaultValue;
    }

    /**
     * Sets default max value
     *
     * @param defaultMax default max value
     */
    public void setDefaultMax(Integer defaultMax) {
        this.defaultMax = defaultMax;
    }

    /**
     * Sets multiplier
     *
     * @param multiplier multiplier
     */
    public void setMultiplier(Integer multiplier) {
        this.multiplier = multiplier;
    }

    /**
     * Sets price max value
     *
     * @param priceMax price max value
     */
    public void setPriceMax(Integer priceMax) {
        this.priceMax = priceMax;
    }

    /**
     * Sets price min value
     *
     * @param priceMin price min value
     */
    public void setPriceMin(Integer priceMin) {
        this.priceMin = priceMin;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each Integer, so nulls survive the round trip. The flag goes as a single
        // byte, 1 for true.
        dest.writeValue(this.priceMin);
        dest.writeValue(this.priceMax);
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        dest.writeValue(this.multiplier);
        dest.writeValue(this.defaultMax);
    }

    /**
     * Leaves isDefault at its field default of false.
     */
    public PriceRange(Integer priceMin, Integer priceMax, Integer multiplier, Integer defaultMax) {
        this.priceMin = priceMin;
        this.priceMax = priceMax;
        this.multiplier = multiplier;
        this.defaultMax = defaultMax;
    }

    public PriceRange(final Integer priceMin, final Integer priceMax, final boolean isDefault, final Integer multiplier,
            final Integer defaultMax) {
        this.priceMin = priceMin;
        this.priceMax = priceMax;
        this.isDefault = isDefault;
        this.multiplier = multiplier;
        this.defaultMax = defaultMax;
    }

    protected PriceRange(Parcel in) {
        // Reads in exactly the write order: min, max, flag byte, multiplier, then default max. Any
        // nonzero flag byte becomes true.
        this.priceMin = (Integer) in.readValue(Integer.class.getClassLoader());
        this.priceMax = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isDefault = in.readByte() != 0;
        this.multiplier = (Integer) in.readValue(Integer.class.getClassLoader());
        this.defaultMax = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
