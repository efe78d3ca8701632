/*
 * Extends the base filter item with a nullable Boolean theme flag and carries it through copying,
 * cloning, Parcels, equality and hashing. Its Parcel form is the base fields followed by the theme
 * written with writeValue, which keeps null distinct from false.
 */
package com.norbevia.android.logic.api.search.model;

import android.os.Parcel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Representation of a filter item inside /theme filter group. Adds boolean information to the SimpleFilterItem.
 *
 */
public class ThemeFilterItem extends SimpleFilterItem {

    private Boolean theme;

    /**
     * Its own CREATOR lets Parcels rebuild a ThemeFilterItem rather than the base type.
     */
    public static final Creator<ThemeFilterItem> CREATOR = new Creator<ThemeFilterItem>() {
        public ThemeFilterItem createFromParcel(Parcel in) {
            return new ThemeFilterItem(in);
        }

        public ThemeFilterItem[] newArray(int size) {
            return new ThemeFilterItem[size];
        }
    };

    public ThemeFilterItem() {
        // default constructor
    }

    /**
     * Converts a base item: the theme flag comes from the source's checked state, and id, title
     * and checked are copied over.
     */
    public ThemeFilterItem(SimpleFilterItem simpleFilterItem) {
        this();
        theme = simpleFilterItem.getChecked();
        setTitle(simpleFilterItem.getTitle());
        setId(simpleFilterItem.getId());
        setChecked(simpleFilterItem.getChecked());
    }

    public ThemeFilterItem(Long id, String title, boolean checked) {
        super(id, title, checked);
    }

    public ThemeFilterItem(ThemeFilterItem original) {
        // copy constructor
        super(original);
        this.theme = original.theme;
    }

    /**
     * Reads the base fields followed by the theme flag written by writeToParcel.
     */
    public ThemeFilterItem(Parcel parcel) {
        super(parcel);
        theme = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(theme);
    }

    @Override
    public boolean equals(Object obj) {
        // super.equals already requires the exact same class, so the cast below cannot fail and
        // rhs is never null here.
        if (!super.equals(obj)) {
            return false;
        }

        ThemeFilterItem rhs = (ThemeFilterItem) obj;
        return Intrinsics.areEqual(theme, rhs == null ? null : rhs.theme) || (theme != null && Intrinsics.areEqual(theme, rhs == null ? null : rhs.theme));
    }

    @Override
    public ThemeFilterItem clone() {
        return new ThemeFilterItem(this);
    }

    public final Boolean getTheme() {
        return theme;
    }

    @Override
    public int hashCode() {
        // Example: id 5 and theme true give (31 + 5) * 17 + 1231 = 1843, where 1231 is
        // Boolean.TRUE's hash.
        int code = super.hashCode();
        code *= 17;
        code += theme != null ? theme.hashCode() : 0;
        return code;
    }

    public final void setTheme(Boolean theme) {
        this.theme = theme;
    }

}
