/*
 * One selectable filter option: a label, an item meta string, the label of the chosen entry, and
 * two lists of plain and enhanced choices, all passed through Android parcels. writeToParcel
 * writes the three strings first and then the two lists, and the Parcel constructor reads them in
 * the same order. The lists start empty and the strings start null.
 */
package com.norbevia.android.logic.api.search.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Option implements Parcelable {

    private List<Choice> choices = new ArrayList<Choice>();
    private List<EnhancedChoice> enhancedChoices = new ArrayList<EnhancedChoice>();
    private String label;
    private String itemMeta;
    /**
     * Stored separately from choices; nothing here checks that it matches any choice label.
     */
    private String selectedChoiceLabel;

    public Option() {
    }

    public List<Choice> getChoices() {
        return choices;
    }

    public List<EnhancedChoice> getEnhancedChoices() {
        return enhancedChoices;
    }

    public String getItemMeta() {
        return itemMeta;
    }

    public String getLabel() {
        return label;
    }

    public String getSelectedChoiceLabel() {
        return selectedChoiceLabel;
    }

    public void setChoices(List<Choice> choices) {
        this.choices = choices;
    }

    public void setEnhancedChoices(List<EnhancedChoice> enhancedChoices) {
        this.enhancedChoices = enhancedChoices;
    }

    public void setItemMeta(String itemMeta) {
        this.itemMeta = itemMeta;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelectedChoiceLabel(String selectedChoiceLabel) {
        this.selectedChoiceLabel = selectedChoiceLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is label, itemMeta, selectedChoiceLabel, choices, enhancedChoices; the
        // Parcel constructor depends on this exact sequence.
        dest.writeString(this.label);
        dest.writeString(this.itemMeta);
        dest.writeString(this.selectedChoiceLabel);
        // writeList writes each element as a tagged value, unlike writeTypedList, so the reading
        // side uses readList with a class loader instead of a creator.
        dest.writeList(this.choices);
        dest.writeList(this.enhancedChoices);
    }

    /**
     * Each list is created empty right before readList because readList appends into an existing
     * list rather than returning one.
     */
    protected Option(Parcel in) {
        this.label = in.readString();
        this.itemMeta = in.readString();
        this.selectedChoiceLabel = in.readString();
        this.choices = new ArrayList<Choice>();
        // The Choice class loader is passed so that readList can load the element classes named in
        // the parcel.
        in.readList(this.choices, Choice.class.getClassLoader());
        this.enhancedChoices = new ArrayList<EnhancedChoice>();
        in.readList(this.enhancedChoices, EnhancedChoice.class.getClassLoader());
    }

    public static final Parcelable.Creator<Option> CREATOR = new Parcelable.Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel source) {
            return new Option(source);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };
}
