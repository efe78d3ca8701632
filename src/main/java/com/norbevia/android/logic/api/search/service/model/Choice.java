/*
 * Models one selectable filter option with an id, label, value and selected flag, and can travel
 * either as a Parcel or through Java serialization. The copy constructor lets callers change the
 * selection on a duplicate without touching the source. equals and hashCode both ignore id, so two
 * choices with the same label, value and selected state compare equal even when their ids differ.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Choice implements Parcelable, Serializable {
    private Double id;
    private String label;
    private String value;
    
    private Boolean selected;

    public Choice() {
    }

    //copy constructor
    public Choice(Choice in) {
        this.id = in.id;
        this.label = in.label;
        this.value = in.value;
        this.selected = in.selected;
    }

    protected Choice(Parcel in) {
        // Reads in the order writeToParcel writes: id, label, value, selected. id and selected use
        // readValue, so null survives the round trip.
        id = (Double) in.readValue(Double.class.getClassLoader());
        label = in.readString();
        value = in.readString();
        selected = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<Choice> CREATOR = new Creator<Choice>() {
        @Override
        public Choice createFromParcel(Parcel in) {
            return new Choice(in);
        }

        @Override
        public Choice[] newArray(int size) {
            return new Choice[size];
        }
    };

    public Double getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public Boolean getSelected() {
        return selected;
    }

    public String getValue() {
        return value;
    }

    public void setId(Double id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(label);
        dest.writeString(value);
        dest.writeValue(selected);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Choice choice = (Choice) o;

        // Each comparison is null-safe: two nulls match, while a null and a non-null do not.
        if (label != null ? !label.equals(choice.label) : choice.label != null) return false;
        if (value != null ? !value.equals(choice.value) : choice.value != null) return false;
        return selected != null ? selected.equals(choice.selected) : choice.selected == null;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals; for example, label "a" with a null value and a
        // null selected gives 97, then 3007, then 93217.
        int result = label != null ? label.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (selected != null ? selected.hashCode() : 0);
        return result;
    }
}
