/*
 * Holds a set of applied search filters and moves it between Android components as a Parcelable.
 * The filters are a hotel name, star ratings, a minimum guest rating, several lists of selected
 * filter items, one landmark, a price range and three boolean flags. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, with the same null markers.
 * getSelectedItemsByTag and setSelectedItemsByTag map quick-filter tag types onto the list fields.
 * isDefault, equals, hashCode, toString and clone each cover every field, so a new field has to be
 * added to all of them and to both parcel methods.
 */
package com.norbevia.android.logic.search.sortandfilter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.util.ListUtils;
import com.norbevia.android.logic.api.search.model.SimpleFilterItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * POJO solely for holding filters applied.
 */
public final class FilterData implements Parcelable, Cloneable {

    /**
     * Rebuilds a FilterData by reading exactly the sequence writeToParcel wrote: the name string,
     * then each nullable list as a presence int followed by its size and elements, then the
     * landmark, price range and flags. Reading in any other order would misalign every later
     * field.
     */
    public static final Creator<FilterData> CREATOR = new Creator<FilterData>() {
        public FilterData createFromParcel(Parcel in) {
            String hotelName = in.readString();
            ArrayList<Integer> starRating;
            // A 0 means the list was null when written. A 1 is followed by the size and that many
            // ints, so the ints 1, 2, 3, 5 give the list [3, 5].
            if(in.readInt() == 0) {
                starRating = null;
            } else {
                int size = in.readInt();
                starRating = new ArrayList<>(size);

                for(int i = 0; i != size; ++i) {
                    starRating.add(Integer.valueOf(in.readInt()));
                }
            }
            // Uses the same presence-flag scheme for a single nullable Integer: 0 gives null,
            // otherwise the next int is the value.
            Integer minGuestRating = in.readInt() == 0 ? null : Integer.valueOf(in.readInt());
            ArrayList<SimpleFilterItem> neighbourhood;
            if(in.readInt() == 0) {
                neighbourhood = null;
            } else {
                int size = in.readInt();
                neighbourhood = new ArrayList<>(size);
                for(int i = 0; i != size; ++i) {
                    // Items are read with this class's class loader so the parcel can instantiate
                    // the concrete SimpleFilterItem classes it names.
                    neighbourhood.add(in.readParcelable(FilterData.class.getClassLoader()));
                }
            }

            ArrayList<SimpleFilterItem> themes;
            if(in.readInt() == 0) {
                themes = null;
            } else {
                int size = in.readInt();
                themes = new ArrayList<>(size);
                for(int i = 0; i != size; ++i) {
                    themes.add(in.readParcelable(FilterData.class.getClassLoader()));
                }
            }

            // The landmark and price range carry no presence flag of their own, because
            // readParcelable returns null when writeParcelable was given null.
            SimpleFilterItem landmark = (SimpleFilterItem)in.readParcelable(FilterData.class.getClassLoader());
            ArrayList<SimpleFilterItem> accommodationTypes;
            if(in.readInt() == 0) {
                accommodationTypes = null;
            } else {
                int size = in.readInt();
                accommodationTypes = new ArrayList<>(size);
                for(int i = 0; i != size; ++i) {
                    accommodationTypes.add(in.readParcelable(FilterData.class.getClassLoader()));
                }
            }

            ArrayList<SimpleFilterItem> facilities;
            if(in.readInt() == 0) {
                facilities = null;
            } else {
                int size = in.readInt();
                facilities = new ArrayList<>(size);
                for(int i = 0; i != size; ++i) {
                    facilities.add(in.readParcelable(FilterData.class.getClassLoader()));
                }
            }

            ArrayList<SimpleFilterItem> accessibilities;
            if(in.readInt() == 0) {
                accessibilities = null;
            } else {
                int size = in.readInt();
                accessibilities = new ArrayList<>(size);
                for(int i = 0; i != size; ++i) {
                    accessibilities.add(in.readParcelable(FilterData.class.getClassLoader()));
                }
            }

            PriceRange priceRange = (PriceRange)in.readParcelable(FilterData.class.getClassLoader());
            // Booleans travel as ints, and any nonzero value reads as true.
            boolean isFreeCancellation = in.readInt() != 0;
            boolean isCollectRewards = in.readInt() != 0;
            boolean isRedeemRewards = in.readInt() != 0;

            return new FilterData(hotelName, starRating, minGuestRating, neighbourhood, themes, landmark,
                    accommodationTypes, facilities, accessibilities, priceRange, isFreeCancellation,
                    isCollectRewards, isRedeemRewards);
        }

        public FilterData[] newArray(int size) {
            return new FilterData[size];
        }
    };

    /**
     * isDefault treats a null name and an empty name alike as no name filter.
     */
    private String hotelName;
    private List<Integer> starRating;
    private Integer minGuestRating;
    /**
     * Stored with a wildcard so the setters accept lists of any SimpleFilterItem subtype. The
     * getters cast back to List<SimpleFilterItem> without copying.
     */
    private List<? extends SimpleFilterItem> selectedNeighbourhood;
    private List<? extends SimpleFilterItem> selectedThemes;
    /**
     * Holds a single item rather than a list. getSelectedItemsByTag wraps it in a one-element list
     * for the LANDMARK tag.
     */
    private SimpleFilterItem selectedLandmark;
    private List<? extends SimpleFilterItem> selectedAccommodationTypes;
    private List<? extends SimpleFilterItem> selectedFacilities;
    private List<? extends SimpleFilterItem> selectedAccessibilities;
    private PriceRange priceRange;
    private boolean isFreeCancellation;
    private boolean isCollectRewards;
    private boolean isRedeemRewards;

    /**
     * Stores every argument as given, so lists passed in are shared with the caller rather than
     * copied.
     */
    public FilterData(final String hotelName, final List<Integer> starRating, final Integer minGuestRating,
                      final List<? extends SimpleFilterItem> selectedNeighbourhood, final List<? extends SimpleFilterItem> selectedThemes,
                      final SimpleFilterItem selectedLandmark, final List<? extends SimpleFilterItem> selectedAccommodationTypes,
                      final List<? extends SimpleFilterItem> selectedFacilities, final List<? extends SimpleFilterItem> selectedAccessibilities,
                      final PriceRange priceRange, final boolean isFreeCancellation, final boolean isCollectRewards, final boolean isRedeemRewards) {

        this.hotelName = hotelName;
        this.starRating = starRating;
        this.minGuestRating = minGuestRating;
        this.selectedNeighbourhood = selectedNeighbourhood;
        this.selectedThemes = selectedThemes;
        this.selectedLandmark = selectedLandmark;
        this.selectedAccommodationTypes = selectedAccommodationTypes;
        this.selectedFacilities = selectedFacilities;
        this.selectedAccessibilities = selectedAccessibilities;
        this.priceRange = priceRange;

        this.isFreeCancellation = isFreeCancellation;
        this.isCollectRewards = isCollectRewards;
        this.isRedeemRewards = isRedeemRewards;
    }

    /**
     * Starts with every filter unset: all lists, the rating, landmark and price range are null,
     * and all flags are false.
     */
    public FilterData() {

        this("", null, null, null, null, null, null, null, null, null, false, false, false);
    }

    /**
     * Sets only the name and minimum guest rating and leaves everything else unset.
     */
    public FilterData(String hotelName, Integer minGuestRating) {

        this(hotelName, null, minGuestRating, null, null, null, null, null, null, null, false, false, false);
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(final String hotelName) {
        this.hotelName = hotelName;
    }

    public List<Integer> getStarRating() {
        return starRating;
    }

    public void setStarRating(final List<Integer> starRating) {
        this.starRating = starRating;
    }

    public Integer getMinGuestRating() {
        return minGuestRating;
    }

    public void setMinGuestRating(final Integer minGuestRating) {
        this.minGuestRating = minGuestRating;
    }

    /**
     * Returns the stored list itself, so edits made through it change this FilterData and its
     * equals and hashCode results.
     */
    public List<SimpleFilterItem> getSelectedNeighbourhood() {
        return (List<SimpleFilterItem>) selectedNeighbourhood;
    }

    public void setSelectedNeighbourhood(final List<? extends SimpleFilterItem> selectedNeighbourhood) {
        this.selectedNeighbourhood = selectedNeighbourhood;
    }

    public List<SimpleFilterItem> getSelectedThemes() {
        return (List<SimpleFilterItem>)selectedThemes;
    }

    public void setSelectedThemes(List<? extends SimpleFilterItem> selectedThemes) { this.selectedThemes = selectedThemes; }

    public SimpleFilterItem getSelectedLandmark() {
        return selectedLandmark;
    }


    public void setSelectedLandmark(final SimpleFilterItem selectedLandmark) {
        this.selectedLandmark = selectedLandmark;
    }

    public List<SimpleFilterItem> getSelectedAccommodationTypes() {
        return (List<SimpleFilterItem>) selectedAccommodationTypes;
    }

    public void setSelectedAccommodationTypes(final List<? extends SimpleFilterItem> selectedAccommodationTypes) {
        this.selectedAccommodationTypes = selectedAccommodationTypes;
    }

    public List<SimpleFilterItem> getSelectedFacilities() {
        return (List<SimpleFilterItem>) selectedFacilities;
    }

    public void setSelectedFacilities(final List<? extends SimpleFilterItem> selectedFacilities) {
        this.selectedFacilities = selectedFacilities;
    }

    public List<SimpleFilterItem> getSelectedAccessibilities() { return (List<SimpleFilterItem>) selectedAccessibilities; }

    public void setSelectedAccessibilities(List<? extends SimpleFilterItem> selectedAccessibilities) { this.selectedAccessibilities = selectedAccessibilities; }

    public PriceRange getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(final PriceRange priceRange) {
        this.priceRange = priceRange;
    }

    public boolean isFreeCancellation() {
        return isFreeCancellation;
    }

    public void setFreeCancellation(final boolean isFreeCancellation) {
        this.isFreeCancellation = isFreeCancellation;
    }

    public boolean isCollectRewards() {
        return isCollectRewards;
    }

    public void setCollectRewards(final boolean collectRewards) {
        isCollectRewards = collectRewards;
    }

    public boolean isRedeemRewards() {
        return isRedeemRewards;
    }

    public void setRedeemRewards(final boolean redeemRewards) {
        isRedeemRewards = redeemRewards;
    }

    /**
     * For list-backed tags this returns a new mutable copy, so callers can edit it without
     * touching this object, and each pinned tag reads the same field as its unpinned partner. A
     * null field yields null rather than an empty list: FACILITY with facilities [a, b] gives a
     * fresh [a, b], but with null facilities it gives null. A null type or any tag not listed
     * gives a new empty list.
     */
    public List<SimpleFilterItem> getSelectedItemsByTag(QuickFilterTagType type) {
        List<SimpleFilterItem> selectedItems;

        if (type == null) {
            return new ArrayList<>();
        }

        switch (type) {
            case FACILITY:
            case PINNED_FACILITY:
                selectedItems = selectedFacilities == null ? null : CollectionsKt.toMutableList(selectedFacilities);
                break;
            case ACCESSIBILITY:
            case PINNED_ACCESSIBILITY:
                selectedItems = selectedAccessibilities == null ? null : CollectionsKt.toMutableList(selectedAccessibilities);
                break;
            case ACCOMMODATION_TYPE:
            case PINNED_ACCOMODATION_TYPE:
                selectedItems = selectedAccommodationTypes == null ? null : CollectionsKt.toMutableList(selectedAccommodationTypes);
                break;
            case THEMES_TYPE:
            case PINNED_THEMES_TYPE:
                selectedItems = selectedThemes == null ? null : CollectionsKt.toMutableList(selectedThemes);
                break;
            case NEIGHBOURHOOD:
                selectedItems = selectedNeighbourhood == null ? null : CollectionsKt.toMutableList(selectedNeighbourhood);
                break;
            case LANDMARK:
                // Unlike the list cases, a null landmark gives a new empty list rather than null.
                selectedItems = selectedLandmark == null ? new ArrayList<>() : CollectionsKt.toMutableList(CollectionsKt.listOf(selectedLandmark));
                break;
            default:
                selectedItems = new ArrayList<>();
        }

        return selectedItems;
    }

    /**
     * Only the four unpinned list tags are written. Pinned tags, NEIGHBOURHOOD, LANDMARK and any
     * other tag leave the object unchanged. The list is stored without copying. The type must not
     * be null, because switching on a null enum throws NullPointerException.
     */
    public void setSelectedItemsByTag(QuickFilterTagType type, List<SimpleFilterItem> selectedItems) {
        switch (type) {
            case FACILITY:
                selectedFacilities = selectedItems;
                break;
            case ACCESSIBILITY:
                selectedAccessibilities = selectedItems;
                break;
            case ACCOMMODATION_TYPE:
                selectedAccommodationTypes = selectedItems;
                break;
            case THEMES_TYPE:
                selectedThemes = selectedItems;
                break;
        }
    }

    /**
     * Returns true when no filter is active. For the name and for every list, null and empty count
     * alike, whereas equals tells null from empty apart. The price range counts as unset when it
     * is null or when its own isDefault reports so. For example, setting only isFreeCancellation
     * to true on an otherwise unset instance makes this return false.
     */
    public boolean isDefault() {
         return (this.hotelName == null || this.hotelName.length() == 0)
                 && (this.starRating == null || this.starRating.isEmpty())
                 && this.minGuestRating == null
                 && (this.selectedNeighbourhood == null || this.selectedNeighbourhood.isEmpty())
                 && (this.selectedThemes == null || this.selectedThemes.isEmpty())
                 && this.selectedLandmark == null
                 && (this.selectedAccommodationTypes == null || this.selectedAccommodationTypes.isEmpty())
                 && (this.selectedFacilities == null || this.selectedFacilities.isEmpty())
                 && (this.selectedAccessibilities == null || this.selectedAccessibilities.isEmpty())
                 && (this.priceRange == null || priceRange.isDefault())
                 && !isFreeCancellation
                 && !isCollectRewards
                 && !isRedeemRewards;
    }

    /**
     * Combines every field in declaration order with a multiply-by-31 chain. A null field
     * contributes 0, and each boolean contributes 1 or 0.
     */
    @Override
    public int hashCode() {
        int result = hotelName != null ? hotelName.hashCode() : 0;
        result = 31 * result + (starRating != null ? starRating.hashCode() : 0);
        result = 31 * result + (minGuestRating != null ? minGuestRating.hashCode() : 0);
        result = 31 * result + (selectedNeighbourhood != null ? selectedNeighbourhood.hashCode() : 0);
        result = 31 * result + (selectedThemes != null ? selectedThemes.hashCode() : 0);
        result = 31 * result + (selectedLandmark != null ? selectedLandmark.hashCode() : 0);
        result = 31 * result + (selectedAccommodationTypes != null ? selectedAccommodationTypes.hashCode() : 0);
        result = 31 * result + (selectedFacilities != null ? selectedFacilities.hashCode() : 0);
        result = 31 * result + (selectedAccessibilities != null ? selectedAccessibilities.hashCode() : 0);
        result = 31 * result + (priceRange != null ? priceRange.hashCode() : 0);
        result = 31 * result + (isFreeCancellation ? 1 : 0);
        result = 31 * result + (isCollectRewards ? 1 : 0);
        result = 31 * result + (isRedeemRewards ? 1 : 0);

        return result;
    }

    /**
     * Requires exactly the same class. It compares the name, rating and landmark first, then the
     * flags and the lists, and the price range last, returning false at the first difference.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || FilterData.class != other.getClass()) {
            return false;
        }

        FilterData filterData = (FilterData) other;

        if (hotelName != null ? !hotelName.equals(filterData.hotelName) : filterData.hotelName != null) {
            return false;
        }

        if (minGuestRating != null ? !minGuestRating.equals(filterData.minGuestRating) : filterData.minGuestRating != null) {
            return false;
        }

        if (selectedLandmark != null ? !selectedLandmark.equals(filterData.selectedLandmark) : filterData.selectedLandmark != null) {
            return false;
        }

        if (!equalsFlags(filterData) || !equalsSelections(filterData)) {
            return false;
        }

        return priceRange != null ? priceRange.equals(filterData.priceRange) : filterData.priceRange == null;
    }

    /**
     * Compares only the three boolean flags.
     */
    private boolean equalsFlags(FilterData other) {
        return isFreeCancellation == other.isFreeCancellation
                && isCollectRewards == other.isCollectRewards
                && isRedeemRewards == other.isRedeemRewards;
    }

    /**
     * A null list on this side matches only a null list on the other side, so here a null list and
     * an empty list are unequal. Two lists are compared through ListUtils.areEqual whenever this
     * side's list is non-null.
     */
    private boolean equalsSelections(FilterData other) {

        return (starRating != null ? ListUtils.areEqual(starRating, other.starRating) : other.starRating == null)
                && (selectedNeighbourhood != null ? ListUtils.areEqual(selectedNeighbourhood, other.selectedNeighbourhood) : other.selectedNeighbourhood == null)
                && (selectedThemes != null ? ListUtils.areEqual(selectedThemes, other.selectedThemes) : other.selectedThemes == null)
                && (selectedAccommodationTypes != null ? ListUtils.areEqual(selectedAccommodationTypes, other.selectedAccommodationTypes) : other.selectedAccommodationTypes == null)
                && (selectedFacilities != null ? ListUtils.areEqual(selectedFacilities, other.selectedFacilities) : other.selectedFacilities == null)
                && (selectedAccessibilities != null ? ListUtils.areEqual(selectedAccessibilities, other.selectedAccessibilities) : other.selectedAccessibilities == null);
    }



    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order createFromParcel reads them. A null list becomes a single 0;
     * otherwise the list becomes a 1, its size and its elements, so star ratings [3, 5] become 1,
     * 2, 3, 5. Any change here needs the matching change in CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hotelName);

        if (starRating == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(starRating.size());
            for (Integer i : starRating) {
                dest.writeInt(i);
            }
        }

        if (minGuestRating == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(minGuestRating);
        }

        if (selectedNeighbourhood == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(selectedNeighbourhood.size());
            for (Parcelable p : selectedNeighbourhood) {
                // writeParcelable passes the flags on to each item's own writeToParcel.
                dest.writeParcelable(p, flags);
            }
        }

        if (selectedThemes == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(selectedThemes.size());
            for (Parcelable p : selectedThemes) {
                dest.writeParcelable(p, flags);
            }
        }

        // Written without a presence marker, because writeParcelable records a null itself, which
        // matches the bare readParcelable in CREATOR.
        dest.writeParcelable(selectedLandmark, flags);

        if (selectedAccommodationTypes == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(selectedAccommodationTypes.size());
            for (Parcelable p : selectedAccommodationTypes) {
                dest.writeParcelable(p, flags);
            }
        }

        if (selectedFacilities == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(selectedFacilities.size());
            for (Parcelable p : selectedFacilities) {
                dest.writeParcelable(p, flags);
            }
        }

        if (selectedAccessibilities == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(selectedAccessibilities.size());
            for (Parcelable p : selectedAccessibilities) {
                dest.writeParcelable(p, flags);
            }
        }

        dest.writeParcelable(priceRange, flags);

        dest.writeInt(isFreeCancellation ? 1 : 0);
        dest.writeInt(isCollectRewards ? 1 : 0);
        dest.writeInt(isRedeemRewards ? 1 : 0);
    }

    /**
     * Prints every field, showing unset ones as null. Lists and items appear through their own
     * toString.
     */
    @Override
    public String toString() {
        return "FilterData{" +
                "hotelName='" + hotelName + '\'' +
                ", starRating=" + starRating +
                ", minGuestRating=" + minGuestRating +
                ", selectedNeighbourhood=" + selectedNeighbourhood +
                ", selectedThemes=" + selectedThemes +
                ", selectedLandmark=" + selectedLandmark +
                ", selectedAccommodationTypes=" + selectedAccommodationTypes +
                ", selectedFacilities=" + selectedFacilities +
                ", selectedAccessibilities=" + selectedAccessibilities +
                ", priceRange=" + priceRange +
                ", freeCancellation=" + isFreeCancellation +
                ", collectRewards=" + isCollectRewards +
                ", redeemRewards=" + isRedeemRewards +
                '}';
    }

    /**
     * Builds the copy through the full constructor rather than Object.clone, so callers must cast
     * the Object result. toMutableList copies only the list, so list elements are shared between
     * original and copy. Adding or removing items in one copy's list does not affect the other.
     */
    @Override
    public Object clone() {
        // lists are copied and the landmark and price range are cloned
        return new FilterData(hotelName,
                starRating == null ? null : CollectionsKt.toMutableList(starRating),
                minGuestRating,
                selectedNeighbourhood == null ? null : CollectionsKt.toMutableList(selectedNeighbourhood),
                selectedThemes == null ? null : CollectionsKt.toMutableList(selectedThemes),
                selectedLandmark == null ? null : selectedLandmark.clone(),
                selectedAccommodationTypes == null ? null : CollectionsKt.toMutableList(selectedAccommodationTypes),
                selectedFacilities == null ? null : CollectionsKt.toMutableList(selectedFacilities),
                selectedAccessibilities == null ? null : CollectionsKt.toMutableList(selectedAccessibilities),
                (PriceRange) (priceRange == null ? null : priceRange.clone()),
                isFreeCancellation,
                isCollectRewards,
                isRedeemRewards);
    }
}
