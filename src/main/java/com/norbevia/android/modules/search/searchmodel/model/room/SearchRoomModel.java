package com.norbevia.android.modules.search.searchmodel.model.room;

import static com.norbevia.android.modules.search.searchmodel.model.room.SearchRoomModelConstants.NUMBER_OF_ADULTS_DEFAULT;
import static com.norbevia.android.modules.search.searchmodel.model.room.SearchRoomModelConstants.NUMBER_OF_CHILDREN_DEFAULT;
import static com.norbevia.android.modules.search.searchmodel.model.room.SearchRoomModelConstants.NUMBER_OF_CHILDREN_MAX;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.common.util.ObjectUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Room parameters of a search: number of adults and the ages of the children.
 */
public class SearchRoomModel implements Parcelable {

    /**
     * Rebuilds a model through the private Parcel constructor, which must read fields in the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<SearchRoomModel> CREATOR = new Parcelable.Creator<SearchRoomModel>() {
        @Override
        public SearchRoomModel[] newArray(int size) {
            return new SearchRoomModel[size];
        }

        @Override
        public SearchRoomModel createFromParcel(Parcel source) {
            return readModel(source);
        }

        private SearchRoomModel readModel(Parcel source) {
            return new SearchRoomModel(source);
        }
    };

    /**
     * Number of adults for the current room.
     */
    private int numberOfAdults;
    /**
     * Age of each child. Age can be null.
     */
    private List<Integer> childrenAges = new ArrayList<Integer>();

    /**
     * Constructor
     *
     * @param numberOfAdults   number of adults
     * @param numberOfChildren number of children
     */
    public SearchRoomModel(int numberOfAdults, int numberOfChildren) {
        this.numberOfAdults = numberOfAdults;

        // addChild stops at NUMBER_OF_CHILDREN_MAX, so asking for 5 children gives 3; zero or a
        // negative count gives none.
        for (int i = 0; i < numberOfChildren; i++) {
            addChild();
        }
    }

    /**
     * Constructor used for parcelable.
     *
     * @param source parcel source.
     */
    private SearchRoomModel(Parcel source) {
        // Read order mirrors writeToParcel: adults, child count, then the age array.
        this.numberOfAdults = source.readInt();

        int numberOfChildren = source.readInt();
        // readIntArray needs an array of exactly the written length, which is why the count is
        // written separately first.
        int[] auxChildrenAges = new int[numberOfChildren];
        source.readIntArray(auxChildrenAges);
        this.childrenAges = new LinkedList<Integer>();
        for (int i = 0; i < numberOfChildren; i++) {

            // -1 is the int value representation of null
            if (auxChildrenAges[i] == -1) {
                this.childrenAges.add(null);
            } else {
                this.childrenAges.add(auxChildrenAges[i]);
            }

        }
    }

    /**
     * Constructor. No children, 2 adults
     */
    public SearchRoomModel() {
        this(NUMBER_OF_ADULTS_DEFAULT, NUMBER_OF_CHILDREN_DEFAULT);
    }

    /**
     * Adds a child without age to the room, unless the room is full.
     */
    public void addChild() {

        // Requests beyond the maximum are ignored without any signal to the caller.
        if (this.childrenAges.size() < NUMBER_OF_CHILDREN_MAX) {
            this.childrenAges.add(null);
        }
    }

    /**
     * Removes a child from the room.
     */
    public void removeChild() {

        // Removes the last child added; on an empty room this does nothing.
        if (ObjectUtils.isNotEmpty(this.childrenAges)) {

            this.childrenAges.remove(childrenAges.size() - 1);
        }
    }

    /**
     * Sets a list of ages for the children of a room.
     *
     * @param ages list of ages
     */
    public void setChildrenAges(List<Integer> ages) {

        // The list is cleared before copying, so passing this model's own list from
        // getChildrenAges leaves the room with no children. The maximum is not applied here; the
        // child count becomes ages.size().
        this.childrenAges.clear();
        this.childrenAges.addAll(ages);
    }

    /**
     * Gets the age of a specific child.
     *
     * @param index index of the child in the list
     * @return the age of the child.
     */
    public Integer getChildAge(int index) {

        // Null means the child has no age set; an index outside 0..size-1 throws
        // IndexOutOfBoundsException.
        return this.childrenAges.get(index);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(this.numberOfAdults);

        int numberOfChildren = this.childrenAges.size();
        dest.writeInt(numberOfChildren);

        int[] auxChildrenAges = new int[numberOfChildren];
        for (int i = 0; i < numberOfChildren; i++) {
            // A missing age goes out as -1, so a stored age of -1 would come back as null.
            int childAge = -1;
            if (this.childrenAges.get(i) != null) {
                childAge = this.childrenAges.get(i);
            }

            auxChildrenAges[i] = childAge;

        }
        dest.writeIntArray(auxChildrenAges);
    }

    /**
     * Returns the live list, so changes made through it alter this model and its child count.
     */
    public List<Integer> getChildrenAges() {
        return childrenAges;
    }

    public int getNumberOfAdults() {
        return numberOfAdults;
    }

    public void setNumberOfAdults(int numberOfAdults) {
        this.numberOfAdults = numberOfAdults;
    }

    /**
     * The child count is the list size; there is no separate counter to keep in sync.
     */
    public int getNumberOfChildren() {
        return childrenAges.size();
    }
}
