/*
 * Holds one room's occupancy as an adult count plus a list of child ages, where the list size is
 * the child count, and passes it between Android components as a Parcelable. A room is built from
 * counts, copied from another room, or converted from a ShortListRoom. Ages added through
 * addChildAge start at 0 and stop at the children maximum. writeToParcel and the private Parcel
 * constructor must keep the same field order, and both use -1 for a null age.
 */
package com.norbevia.android.logic.search.model.room;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.util.CollectionUtils;
import com.norbevia.android.logic.api.shortlist.model.ShortListRoom;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SearchRoomModel implements Parcelable {

    /**
     * Converts each shortlist entry in order through the ShortListRoom constructor.
     */
    public static List<SearchRoomModel> fromShortListRooms(List<ShortListRoom> shortListRooms) {
        return Stream.of(shortListRooms).map(SearchRoomModel::new).toList();
    }

    private int numberOfAdults;
    /**
     * Starts as an empty list so the constructors can add to it or fill it before any other setup.
     */
    private List<Integer> childrenAges = new ArrayList<>();

    public SearchRoomModel() {
        this(SearchRoomModelConstants.NUMBER_OF_ADULTS_DEFAULT, SearchRoomModelConstants.NUMBER_OF_CHILDREN_DEFAULT);
    }

    /**
     * Child ages start at 0 and are capped at NUMBER_OF_CHILDREN_MAX, so asking for 5 children
     * gives [0, 0, 0].
     */
    public SearchRoomModel(int numberOfAdults, int numberOfChildren) {
        this.numberOfAdults = numberOfAdults;
        for (int i = 0; i < numberOfChildren; i++) {
            addChildAge();
        }
    }

    public SearchRoomModel(SearchRoomModel searchRoom) {
        // Sets the defaults first, so a null source gives two adults and no children.
        this();
        if (searchRoom != null) {
            this.numberOfAdults = searchRoom.numberOfAdults;
            // The new list means later edits to either room do not affect the other.
            this.childrenAges = searchRoom.childrenAges != null ? new ArrayList<>(searchRoom.childrenAges) : null;
        }
    }

    /**
     * shortListRoom and its age list must not be null, and its ages are copied without the
     * children cap.
     */
    public SearchRoomModel(ShortListRoom shortListRoom) {
        setNumberOfAdults(shortListRoom.getNumAdults());
        setChildrenAges(shortListRoom.getChildrenAges());
    }

    public int getNumberOfAdults() {
        return numberOfAdults;
    }

    public void setNumberOfAdults(int numberOfAdults) {
        this.numberOfAdults = numberOfAdults;
    }

    /**
     * Does nothing once three ages are present.
     */
    public void addChildAge() {
        if (this.childrenAges.size() < SearchRoomModelConstants.NUMBER_OF_CHILDREN_MAX) {
            this.childrenAges.add(0);
        }
    }

    public Integer getChildAge(int pos) {
        return childrenAges.get(pos);
    }

    /**
     * Removes only the last age, if there is one.
     */
    public void removeLastChildAge() {
        if (CollectionUtils.isNotEmpty(childrenAges)) {
            this.childrenAges.remove(childrenAges.size() - 1);
        }
    }

    /**
     * Requires the exact same class and equal age lists in the same order, so [5, 8] does not
     * equal [8, 5].
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (null == obj || getClass() != obj.getClass()) {
            return false;
        }
        SearchRoomModel that = (SearchRoomModel) obj;
        if (this.numberOfAdults != that.numberOfAdults) {
            return false;
        }
        return !(this.childrenAges != null ? !this.childrenAges.equals(that.childrenAges) :
            that.childrenAges != null);
    }

    /**
     * Two adults with no children hash to 31 * 2 + 1 = 63, because an empty list hashes to 1.
     */
    @Override
    public int hashCode() {
        int result = numberOfAdults;
        result = 31 * result + ((childrenAges != null) ? childrenAges.hashCode() : 0);
        return result;
    }

    /**
     * Returns the live list, so additions made through it skip the children cap.
     */
    public List<Integer> getChildrenAges() {
        return childrenAges;
    }

    /**
     * Replaces the contents of the existing list instead of keeping the caller's list.
     */
    public void setChildrenAges(List<Integer> childrenAges) {
        this.childrenAges.clear();
        this.childrenAges.addAll(childrenAges);
    }

    /**
     * Null ages still count as children.
     */
    public int getNumberOfChildren() {
        return this.childrenAges.size();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the adult count, the age count, then the ages, so [5, null] becomes 2 and {5, -1}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.numberOfAdults);

        int kidsSize = childrenAges.size();
        dest.writeInt(kidsSize);

        // null ages are written as -1
        int[] kidsArray = new int[kidsSize];
        for (int i = 0; i < kidsSize; i++) {
            int age = -1;
            if (childrenAges.get(i) != null) {
                age = childrenAges.get(i);
            }
            kidsArray[i] = age;
        }

        dest.writeIntArray(kidsArray);
    }

    /**
     * Reads the values in the same order they were written, and a stored age of -1 comes back as
     * null.
     */
    private SearchRoomModel(Parcel in) {
        this.numberOfAdults = in.readInt();
        int kidsSize = in.readInt();

        int[] kidsArray = new int[kidsSize];
        this.childrenAges = new LinkedList<>();
        in.readIntArray(kidsArray);

        for (int i = 0; i < kidsSize; i++) {
            if (kidsArray[i] == -1) {
                this.childrenAges.add(null);
            } else {
                this.childrenAges.add(kidsArray[i]);
            }
        }
    }

    /**
     * Android uses this to rebuild rooms and room arrays from a Parcel.
     */
    public static final Creator<SearchRoomModel> CREATOR = new Creator<SearchRoomModel>() {
        @Override
        public SearchRoomModel createFromParcel(Parcel source) {
            return new SearchRoomModel(source);
        }

        @Override
        public SearchRoomModel[] newArray(int size) {
            return new SearchRoomModel[size];
        }
    };
}
