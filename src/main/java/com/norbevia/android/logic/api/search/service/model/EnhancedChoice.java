/*
 * Groups a labelled list of Choice options with an extra itemMeta string, and parcels the whole
 * group, including each Choice through its own CREATOR. The order label, itemMeta, choices must
 * match between the Parcel constructor and writeToParcel.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EnhancedChoice implements Parcelable {

    private String label;
    /**
     * Defaults to an empty list; setChoices replaces the reference, so the list a caller passes in
     * is the one later parcelled.
     */
    private List<Choice> choices = new ArrayList<>();
    private String itemMeta;

    public EnhancedChoice() {
    }

    protected EnhancedChoice(Parcel in) {
        label = in.readString();
        itemMeta = in.readString();
        // createTypedArrayList builds a new ArrayList of Choice objects, reading each one with
        // Choice.CREATOR.
        choices = in.createTypedArrayList(Choice.CREATOR);
    }

    public static final Creator<EnhancedChoice> CREATOR = new Creator<EnhancedChoice>() {
        @Override
        public EnhancedChoice createFromParcel(Parcel in) {
            return new EnhancedChoice(in);
        }

        @Override
        public EnhancedChoice[] newArray(int size) {
            return new EnhancedChoice[size];
        }
    };

    public List<Choice> getChoices() {
        return choices;
    }

    public String getItemMeta() {
        return itemMeta;
    }

    public String getLabel() {
        return label;
    }

    public void setChoices(List<Choice> choices) {
        this.choices = choices;
    }

    public void setItemMeta(String itemMeta) {
        this.itemMeta = itemMeta;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(itemMeta);
        dest.writeTypedList(choices);
    }
}
