/*
 * Holds one room's occupancy for a search: an adult count, and a list of child ages in which each
 * entry is an age or null while unset, so the list's size is the child count. It travels between
 * activities as a Parcelable. writeToParcel turns null into -1 and the Parcel constructor turns it
 * back, so the two must read and write fields in the same order.
 */
package com.norbevia.android.modules.search.room.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.common.util.Validation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SearchRoomModel implements Parcelable, Serializable {

    public static final int NUMBER_OF_ADULTS_MIN = 1;
    public static final int NUMBER_OF_CHILDREN_MIN = 0;
    public static final int NUMBER_OF_ADULTS_MAX = 4;
    public static final int NUMBER_OF_CHILDREN_MAX = 3;
    public static final int NUMBER_OF_ADULTS_DEFAULT = 1;
    public static final int NUMBER_OF_CHILDREN_DEFAULT = 0;
    public static final int CHILD_AGE_DEFAULT = 10;
    public static final int CHILD_AGE_MIN = 0;
    public static final int CHILD_AGE_MAX = 17;

    /**
     * Null entries mark a child whose age is not yet chosen; getNumberOfChildren reports this
     * list's size.
     */
    private List<Integer> agesOfChildren = new ArrayList<Integer>();
    private int numberOfAdults;

    /**
     * New children start with null ages, so areAllChildrenAgesSet is false until each is set;
     * addChild ignores calls past the cap, so (2, 5) gives 2 adults and 3 null ages.
     */
    public SearchRoomModel(int numberOfAdults, int numberOfChildren) {
        this.numberOfAdults = numberOfAdults;
        for (int i = 0; i < numberOfChildren; i++) {
            addChild();
        }
    }

    /**
     * Reads in writeToParcel's order: adults, child count, then the ages; readIntArray needs the
     * array sized to the written length.
     */
    private SearchRoomModel(Parcel in) {
        numberOfAdults = in.readInt();
        int numberOfChildren = in.readInt();
        int[] ages = new int[numberOfChildren];
        in.readIntArray(ages);
        agesOfChildren = new LinkedList<Integer>();
        for (int i = 0; i < numberOfChildren; i++) {
            // -1 marks a child whose age has not been set
            if (ages[i] == -1) {
                agesOfChildren.add(null);
            } else {
                agesOfChildren.add(ages[i]);
            }
        }
    }

    public SearchRoomModel() {
        this(NUMBER_OF_ADULTS_DEFAULT, NUMBER_OF_CHILDREN_DEFAULT);
    }

    /**
     * Does nothing once NUMBER_OF_CHILDREN_MAX children exist, so callers read the count back
     * rather than assume it grew.
     */
    public void addChild() {
        if (agesOfChildren.size() < NUMBER_OF_CHILDREN_MAX) {
            agesOfChildren.add(null);
        }
    }

    /**
     * Drops the last child together with its age; on an empty list nothing happens.
     */
    public void removeChild() {
        if (Validation.notEmpty(agesOfChildren)) {
            agesOfChildren.remove(agesOfChildren.size() - 1);
        }
    }

    /**
     * Refills the existing list object, so a list already obtained from getChildrenAges shows the
     * new ages.
     */
    public void setChildrenAges(List<Integer> ages) {
        agesOfChildren.clear();
        agesOfChildren.addAll(ages);
    }

    public Integer getAgeOfChild(int childIndex) {
        return agesOfChildren.get(childIndex);
    }

    public void setAgeOfChild(int childIndex, int age) {
        agesOfChildren.set(childIndex, age);
    }

    /**
     * An empty list returns true, so a room without children always passes; the loop stops at the
     * first null.
     */
    public boolean areAllChildrenAgesSet() {
        boolean ageSet = true;
        for (Integer age : agesOfChildren) {
            if (age == null) {
                ageSet = false;
                break;
            }
        }
        return ageSet;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(numberOfAdults);
        int numberOfChildren = agesOfChildren.size();
        out.writeInt(numberOfChildren);
        int[] ages = new int[numberOfChildren];
        for (int i = 0; i < numberOfChildren; i++) {
            // An int array cannot hold null, so unset ages are written as -1; for example [5,
            // null] becomes [5, -1].
            ages[i] = agesOfChildren.get(i) == null ? -1 : agesOfChildren.get(i);
        }
        out.writeIntArray(ages);
    }

    public static final Parcelable.Creator<SearchRoomModel> CREATOR = new Parcelable.Creator<SearchRoomModel>() {
        public SearchRoomModel createFromParcel(Parcel in) {
            return new SearchRoomModel(in);
        }

        public SearchRoomModel[] newArray(int size) {
            return new SearchRoomModel[size];
        }
    };

    /**
     * Returns the live list, so changes made through it change this model.
     */
    public List<Integer> getChildrenAges() {
        return agesOfChildren;
    }

    public int getNumberOfAdults() {
        return numberOfAdults;
    }

    public void setNumberOfAdults(int numberOfAdults) {
        this.numberOfAdults = numberOfAdults;
    }

    public int getNumberOfChildren() {
        return agesOfChildren.size();
    }
}
