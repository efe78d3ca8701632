/*
 * Holds one room's adult count and a list of child ages, in which a null entry is a child with no
 * age chosen yet. addChildAge appends null ages up to three children. Parcelling writes the
 * adults, then the child count, then an int array in which -1 stands for null, and the Parcel
 * constructor reads them back in that order.
 */
package com.norbevia.android.common.model.search.searchmodel.room;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.common.util.ObjectUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SearchRoomModel implements Parcelable {

    public static final Creator<SearchRoomModel> CREATOR = new SearchRoomModelCreator();

    private int numberOfAdults;

    /**
     * The list's length is the child count; getChildrenAges returns this list itself, so a
     * caller's edits change the room.
     */
    private List<Integer> childrenAges = new ArrayList<>();

    public SearchRoomModel(int numberOfAdults, int numberOfChildren) {
        this.numberOfAdults = numberOfAdults;

        // Example: new SearchRoomModel(2, 5) ends with two adults and three null ages, since
        // addChildAge stops at three.
        for (int i = 0; i < numberOfChildren; i++) {
            addChildAge();
        }
    }

    SearchRoomModel(Parcel source) {
        this.numberOfAdults = source.readInt();
        int numberOfChildren = source.readInt();

        int[] childrenAgesArray = new int[numberOfChildren];
        source.readIntArray(childrenAgesArray);
        childrenAges = new LinkedList<>();

        for (int i = 0; i < numberOfChildren; i++) {
            // -1 is the marker writeToParcel uses for an age not yet set, so it turns back into
            // null.
            if (childrenAgesArray[i] == -1) {
                childrenAges.add(null);
            } else {
                childrenAges.add(Integer.valueOf(childrenAgesArray[i]));
            }
        }
    }

    public SearchRoomModel() {
        this(SearchRoomModelConstants.NUMBER_OF_ADULTS_DEFAULT, SearchRoomModelConstants.NUMBER_OF_CHILDREN_DEFAULT);
    }

    public final void addChildAge() {
        // At three children the call does nothing.
        if (childrenAges.size() < 3) {
            childrenAges.add(null);
        }
    }

    public final void removeLastChildAge() {
        if (ObjectUtils.isNotEmpty(childrenAges)) {
            childrenAges.remove(childrenAges.size() - 1);
        }
    }

    /**
     * Replaces the contents rather than the list reference, and the three-child limit is not
     * applied here, so a longer list is kept whole.
     */
    public void setChildrenAges(List<Integer> childrenAges) {
        this.childrenAges.clear();
        this.childrenAges.addAll(childrenAges);
    }

    public final Integer getChildAge(int index) {
        return childrenAges.get(index);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(numberOfAdults);

        int numberOfChildre = childrenAges.size();
        dest.writeInt(numberOfChildre);

        // null ages are written as -1
        int[] childrenAgesArray = new int[numberOfChildre];

        for (int i = 0; i < numberOfChildre; i++) {
            // Unset ages become -1 so the array can hold them as primitive ints.
            childrenAgesArray[i] = childrenAges.get(i) == null ? -1 : childrenAges.get(i).intValue();
        }

        dest.writeIntArray(childrenAgesArray);
    }

    public List<Integer> getChildrenAges() {
        return childrenAges;
    }

    public int getNumberOfAdults() {
        return numberOfAdults;
    }

    public void setNumberOfAdults(int numberOfAdults) {
        this.numberOfAdults = numberOfAdults;
    }

    public int getNumberOfChildren() {
        return childrenAges.size();
    }

}
