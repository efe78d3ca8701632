/*
 * Models a selectable filter entry with an id, a title and a checked flag, and lets it travel
 * through Android Parcels, Java serialization and copies. writeToParcel and the Parcel constructor
 * must keep the same order: long id, then string title, then byte flag. Items sort by id; equality
 * compares all three fields while hashing uses only the id, so equal items always hash alike.
 */
package com.norbevia.android.logic.api.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Basic representation of any filter item in the application.
 *
 */
public class SimpleFilterItem implements Serializable, Parcelable, Comparable<SimpleFilterItem>, Cloneable {

    private Long id;
    private String title;
    private boolean checked;

    /**
     * Lets Android rebuild items from a Parcel through the Parcel constructor.
     */
    public static final Creator<SimpleFilterItem> CREATOR = new Creator<SimpleFilterItem>() {
        public SimpleFilterItem createFromParcel(Parcel in) {
            return new SimpleFilterItem(in);
        }

        public SimpleFilterItem[] newArray(int size) {
            return new SimpleFilterItem[size];
        }
    };

    public SimpleFilterItem() {
        // default constructor
    }

    public SimpleFilterItem(Long id, String title, boolean checked) {
        this.id = id;
        this.title = title;
        this.checked = checked;
    }

    public SimpleFilterItem(SimpleFilterItem original) {
        // copy constructor
        this(original.id, original.title, original.checked);
    }

    public SimpleFilterItem(Parcel parcel) {
        this(parcel.readLong(), parcel.readString(), parcel.readByte() != 0);
    }

    @Override
    public SimpleFilterItem clone() {
        // Builds the copy through the copy constructor instead of Object.clone; ThemeFilterItem
        // overrides this to keep its theme field.
        return new SimpleFilterItem(this);
    }

    @Override
    public int compareTo(SimpleFilterItem other) {
        // compareValues puts a null id before any non-null id, so items without an id sort first.
        return ComparisonsKt.compareValues(this.id, other.id);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !Intrinsics.areEqual(getClass(), obj.getClass())) {
            return false;
        }

        SimpleFilterItem rhs = (SimpleFilterItem) obj;
        // areEqual is null-safe, so two null ids match and a null id never matches a non-null one.
        boolean result = Intrinsics.areEqual(id, rhs.id) || (id != null && Intrinsics.areEqual(id, rhs.id));

        result &= checked == rhs.checked;
        result &= Intrinsics.areEqual(title, rhs.title) || (title != null && Intrinsics.areEqual(title, rhs.title));

        return result;
    }

    public final boolean getChecked() {
        return checked;
    }

    public final Long getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Only the id feeds the hash, so changing title or checked leaves it unchanged; example:
        // id 5 gives 31 + 5 = 36.
        int code = 31;
        code += id != null ? id.hashCode() : 0;
        return code;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Falls back to Object's class-and-hash text when there is no title.
        return title != null ? title : super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id is written as 0, so after a round trip it comes back as 0L rather than null.
        dest.writeLong(id == null ? 0 : id);
        dest.writeString(title);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

}
