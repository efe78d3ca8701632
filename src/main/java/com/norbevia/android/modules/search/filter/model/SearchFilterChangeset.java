package com.norbevia.android.modules.search.filter.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.R;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

import java.util.LinkedList;
import java.util.List;

/**
 * Contains a list of changes to the search filters
 */
public class SearchFilterChangeset implements Parcelable {
    private List<SearchFilterModel> filtersChanged;
    private List<SearchFilterModel> filtersRemoved;

    /** Constructs an empty <code>SearchFilterChangeset</code> object */
    public SearchFilterChangeset() {
        filtersChanged = new LinkedList<SearchFilterModel>();
        filtersRemoved = new LinkedList<SearchFilterModel>();
    }

    /**
     * Constructs a <code>SearchFilterChangeset</code> object with contents contained in the supplied {@link Parcel}.
     *
     * @param in
     *            parcel containing a serialised <code>SearchFilterChangeset</code>
     */
    private SearchFilterChangeset(Parcel in) {
        filtersChanged = new LinkedList<SearchFilterModel>();
        filtersRemoved = new LinkedList<SearchFilterModel>();

        // Read in the same order writeToParcel writes: changed first, then removed. Swapping
        // either side swaps the two lists.
        in.readList(this.filtersChanged, getClass().getClassLoader());
        in.readList(this.filtersRemoved, getClass().getClassLoader());
    }

    /** @return <code>true</code> if the object contains filter changes, <code>false</code> otherwise */
    public boolean hasChanges() {
        return filtersChanged.size() > 0 || filtersRemoved.size() > 0;
    }

    /**
     * Marks a search filter as changed on the changeset.
     *
     * @param filter
     *            search filter to mark as changed
     */
    public void addFilterChanged(SearchFilterModel filter) {
        filtersChanged.add(filter);
    }

    /**
     * Marks a search filter as removed on the changeset.
     *
     * @param filter
     *            search filter to mark as removed
     */
    public void addFilterRemoved(SearchFilterModel filter) {
        filtersRemoved.add(filter);
    }

    /** @return list of changed search filters */
    public List<SearchFilterModel> getFiltersChanged() {
        // Returns the live list, so changes made through it alter this changeset.
        return filtersChanged;
    }

    /** @return list of removed search filters */
    public List<SearchFilterModel> getFiltersRemoved() {
        return filtersRemoved;
    }

    /**
     * Returns the title for this changeset. Exactly one changed filter gives that type's own
     * label, and max total price also gets the default currency as its format argument. Any other
     * count, including zero, gives the multiple-filters string. Removed filters are not counted.
     */
    public String getFilterName(Context context) {
        int id = R.string.ser_f_searchfilter_mulitple_filters;
        Object[] formatArgs = null;
        if (getFiltersChanged().size() == 1) {
            SearchFilterType type = getFiltersChanged().get(0).getFilterType();
            id = type.getStringId();
            if (SearchFilterType.MaxTotalPrice.equals(type)) {
                formatArgs = new Object[]{ConfigurationProvider.getConfigValue(ConfigurationKey.DEFAULT_CURRENCY)};
            }
        }
        return context.getString(id, formatArgs);
    }

    /**
     * Removes any change with the same filter type and values as a change contained in the supplied changeset.
     *
     * @param changeset
     *            changeset containing changes that should be removed from the current object
     */
    public void removeDuplicateChanges(SearchFilterChangeset changeset) {
        // Matching uses SearchFilterModel.equals, so both type and values must match. remove drops
        // only the first equal entry.
        for (SearchFilterModel filterChanged : changeset.getFiltersChanged()) {
            filtersChanged.remove(filterChanged);
        }
        for (SearchFilterModel filterRemoved : changeset.getFiltersRemoved()) {
            filtersChanged.remove(filterRemoved);
            // A removed filter with no values drops every changed filter of that type, whatever
            // its values.
            if (filterRemoved.getFilterValues().size() == 0) {
                List<SearchFilterModel> filtersToRemove = new LinkedList<SearchFilterModel>();
                for (SearchFilterModel filter : filtersChanged) {
                    if (filter.getFilterType().equals(filterRemoved.getFilterType())) {
                        filtersToRemove.add(filter);
                    }
                }
                filtersChanged.removeAll(filtersToRemove);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeList(filtersChanged);
        out.writeList(filtersRemoved);
    }

    public static final Parcelable.Creator<SearchFilterChangeset> CREATOR = new Parcelable.Creator<SearchFilterChangeset>() {
        public SearchFilterChangeset createFromParcel(Parcel in) {
            return new SearchFilterChangeset(in);
        }

        public SearchFilterChangeset[] newArray(int size) {
            return new SearchFilterChangeset[size];
        }
    };
}
