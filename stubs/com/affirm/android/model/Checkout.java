// Stand-in for the Affirm Android SDK (com.affirm.android), which can't be had here.
package com.affirm.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/** What the buyer checks out: the items by name, the amounts and the billing details. */
public final class Checkout implements Parcelable {

    public static final Parcelable.Creator<Checkout> CREATOR = new Parcelable.Creator<Checkout>() {
        @Override
        public Checkout createFromParcel(Parcel in) {
            Builder b = new Builder();
            int n = in.readInt();
            Map<String, Item> items = new LinkedHashMap<String, Item>();
            for (int i = 0; i < n; i++) {
                String key = in.readString();
                items.put(key, (Item) in.readParcelable(Item.class.getClassLoader()));
            }
            b.items = items;
            b.billing = in.readParcelable(Billing.class.getClassLoader());
            b.sendShippingAddresses = (Boolean) in.readValue(Boolean.class.getClassLoader());
            b.shippingAmount = (BigDecimal) in.readSerializable();
            b.taxAmount = (BigDecimal) in.readSerializable();
            b.total = (BigDecimal) in.readSerializable();
            return b.build();
        }

        @Override
        public Checkout[] newArray(int size) {
            return new Checkout[size];
        }
    };

    private final Map<String, Item> items;
    private final Billing billing;
    private final Boolean sendShippingAddresses;
    private final BigDecimal shippingAmount;
    private final BigDecimal taxAmount;
    private final BigDecimal total;

    private Checkout(Builder b) {
        this.items = new LinkedHashMap<String, Item>(b.items);
        this.billing = b.billing;
        this.sendShippingAddresses = b.sendShippingAddresses;
        this.shippingAmount = b.shippingAmount;
        this.taxAmount = b.taxAmount;
        this.total = b.total;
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
        dest.writeInt(items.size());
        for (Map.Entry<String, Item> entry : items.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeParcelable(billing, flags);
        dest.writeValue(sendShippingAddresses);
        dest.writeSerializable(shippingAmount);
        dest.writeSerializable(taxAmount);
        dest.writeSerializable(total);
    }

    public static final class Builder {
        private Map<String, Item> items;
        private Billing billing;
        private Boolean sendShippingAddresses;
        private BigDecimal shippingAmount;
        private BigDecimal taxAmount;
        private BigDecimal total;

        public Builder setItems(Map<String, Item> items) {
            this.items = items;
            return this;
        }

        public Builder setBilling(Billing billing) {
            this.billing = billing;
            return this;
        }

        public Builder setSendShippingAddresses(Boolean sendShippingAddresses) {
            this.sendShippingAddresses = sendShippingAddresses;
            return this;
        }

        public Builder setShippingAmount(BigDecimal shippingAmount) {
            this.shippingAmount = shippingAmount;
            return this;
        }

        public Builder setTaxAmount(BigDecimal taxAmount) {
            this.taxAmount = taxAmount;
            return this;
        }

        public Builder setTotal(BigDecimal total) {
            this.total = total;
            return this;
        }

        /** @throws IllegalStateException when the items or the total are missing */
        public Checkout build() {
            if (items == null) {
                throw new IllegalStateException("Missing required properties: items");
            }
            if (total == null) {
                throw new IllegalStateException("Missing required properties: total");
            }
            return new Checkout(this);
        }
    }
}
