/*
 * A mutable filter option that crosses screens through a Parcel. The protected constructor
 * rebuilds it field by field in the order that writeToParcel writes them, so the two methods must
 * change together.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option of a filter group in the listing response (popular, star rating, facilities...).
 * category names the quick-filter kind, value is the option's id and minValue the lowest rating
 * the option stands for.
 */
public class Item implements Parcelable {
    private String label;
    private String value;
    private String category;
    /**
     * This is a primitive, so it starts at 0 until it is set and can never be null.
     */
    private int minValue;
    /**
     * A boxed Boolean, so null is kept apart from false.
     */
    private Boolean selected;

    public Item() {
    }

    protected Item(Parcel in) {
        label = in.readString();
        value = in.readString();
        category = in.readString();
        minValue = in.readInt();
        // readValue pairs with writeValue, which records the type along with the value, so a null
        // selected survives the round trip; the class loader lets it resolve Boolean.
        selected = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(value);
        dest.writeString(category);
        // minValue goes as a plain int, so a value that was never set arrives as 0.
        dest.writeInt(minValue);
        dest.writeValue(selected);
    }
}
