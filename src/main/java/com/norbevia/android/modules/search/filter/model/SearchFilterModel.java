package com.norbevia.android.modules.search.filter.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

/**
 * Search filter
 */
public class SearchFilterModel implements Parcelable {
    private final SearchFilterType filterType;
    private final Set<Long> filterValues;

    /**
     * Constructs an empty Search filter, of the specified type
     *
     * @param filterType
     *            type of filter
     */
    public SearchFilterModel(SearchFilterType filterType) {
        this(filterType, new HashSet<Long>());
    }

    /**
     * Constructs a Search filter, of the specified type and containing the values specified
     *
     * @param filterType
     *            type of filter
     * @param filterValues
     *            filter value contained on the filter
     */
    public SearchFilterModel(SearchFilterType filterType, Set<Long> filterValues) {
        this.filterType = filterType;
        // The set is kept as passed, not copied, so later changes to it alter this filter's
        // equality and hash code.
        this.filterValues = filterValues;
    }

    /**
     * Constructs a Search filter object with contents contained in the supplied {@link Parcel}.
     *
     * @param in
     *            parcel containing a serialised <code>SearchFilterModel</code>
     */
    private SearchFilterModel(Parcel in) {
        String fType = in.readString();
        // valueOf throws IllegalArgumentException if no constant has this name.
        filterType = SearchFilterType.valueOf(fType);
        // Must mirror writeToParcel: the type name first, then the values as a long array.
        long[] vals = in.createLongArray();
        filterValues = new HashSet<Long>(vals.length);
        for (int i = 0; i < vals.length; i++)
            filterValues.add(vals[i]);
    }

    public SearchFilterType getFilterType() {
        return filterType;
    }

    public Set<Long> getFilterValues() {
        return filterValues;
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = false;
        if (o instanceof SearchFilterModel) {
            SearchFilterModel m = (SearchFilterModel) o;
            // m's static type selects the SearchFilterModel overload, so this does not recurse.
            equal = this.equals(m);
        }

        return equal;
    }

    /**
     * Equal when type and value set match. Sets compare by content, so insertion order does not
     * matter.
     */
    public boolean equals(SearchFilterModel m) {
        boolean equal = filterType.equals(m.getFilterType());
        if (equal) {
            equal = filterValues.equals(m.getFilterValues());
        }

        return equal;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal types and equal value sets give equal sums.
        return filterType.hashCode() + filterValues.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(filterType.name());
        // Set iteration order is not fixed, so the array order can vary between writes. The reader
        // rebuilds a set, so this does not matter.
        long[] vals = new long[filterValues.size()];
        int i = 0;
        for (Long l : filterValues) {
            long val = l;
            vals[i++] = val;
        }
        out.writeLongArray(vals);
    }

    public static final Parcelable.Creator<SearchFilterModel> CREATOR = new Parcelable.Creator<SearchFilterModel>() {
        public SearchFilterModel createFromParcel(Parcel in) {
            return new SearchFilterModel(in);
        }

        public SearchFilterModel[] newArray(int size) {
            return new SearchFilterModel[size];
        }
    };
}
