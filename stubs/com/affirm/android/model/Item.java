// Stand-in for the Affirm Android SDK (com.affirm.android), which can't be had here.
package com.affirm.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/** One line of a checkout. */
public final class Item implements Parcelable {

    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            Builder b = new Builder();
            b.displayName = in.readString();
            b.sku = in.readString();
            b.url = in.readString();
            b.imageUrl = in.readString();
            b.qty = (Integer) in.readValue(Integer.class.getClassLoader());
            b.unitPrice = (BigDecimal) in.readSerializable();
            return b.build();
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    private final String displayName;
    private final String sku;
    private final String url;
    private final String imageUrl;
    private final Integer qty;
    private final BigDecimal unitPrice;

    private Item(Builder b) {
        this.displayName = b.displayName;
        this.sku = b.sku;
        this.url = b.url;
        this.imageUrl = b.imageUrl;
        this.qty = b.qty;
        this.unitPrice = b.unitPrice;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(sku);
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeValue(qty);
        dest.writeSerializable(unitPrice);
    }

    public static final class Builder {
        private String displayName;
        private String sku;
        private String url;
        private String imageUrl;
        private Integer qty;
        private BigDecimal unitPrice;

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder setSku(String sku) {
            this.sku = sku;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setQty(Integer qty) {
            this.qty = qty;
            return this;
        }

        public Builder setUnitPrice(BigDecimal unitPrice) {
            this.unitPrice = unitPrice;
            return this;
        }

        public Item build() {
            return new Item(this);
        }
    }
}
