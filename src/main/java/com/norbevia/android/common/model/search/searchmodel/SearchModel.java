/*
 * Holds one set of hotel search parameters as final fields and lets Android pass them between
 * components as a Parcelable: rooms, filters, destination, stay dates, the allowed check-in range,
 * several navigation and feature flags, a sort order and an experience value. Instances come
 * either from SearchModelBuilder.build(), which hands its current values to the protected
 * constructor, or from a Parcel through CREATOR. writeToParcel and the Parcel constructor must
 * stay in lockstep: each nullable field is written as a presence byte followed by its value only
 * when present, and the reader consumes bytes in that same order.
 */
package com.norbevia.android.common.model.search.searchmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.common.util.DateUtils;
import com.norbevia.android.modules.chp.model.experience.ChpExperience;
import com.norbevia.android.common.model.search.DestinationParams;
import com.norbevia.android.common.model.search.FilterParams;
import com.norbevia.android.common.model.search.searchmodel.room.SearchRoomModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class SearchModel implements Parcelable {
    /**
     * Rebuilds instances from a Parcel through the Parcel constructor; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<SearchModel> CREATOR = new Creator<SearchModel>() {
        public final SearchModel createFromParcel(Parcel parcel) {
            return new SearchModel(parcel);
        }

        public final SearchModel[] newArray(int i) {
            return new SearchModel[i];
        }
    };
    private final List<SearchRoomModel> rooms;
    private final FilterParams filters;
    private final DestinationParams destinationData;
    private final Date checkInDate;
    private final Date checkOutDate;
    private final Date minimumCheckInDate;
    private final Date maximumCheckInDate;
    private final boolean unavailableHotelReported;
    private final boolean fromHotelDetails;
    private final boolean fromChangeDetails;
    private final Long unavailableHotelId;
    private final String sortOrder;
    private final boolean featuredReviewEnabled;
    private final boolean overviewEnabled;
    private final ChpExperience experience;
    private final boolean experienceReported;

    /**
     * Takes each value from the builder's getters without copying, so the rooms list and Date
     * objects are the same instances the builder holds at build time.
     */
    protected SearchModel(SearchModelBuilder searchModelBuilder) {
        rooms = searchModelBuilder.getRooms();
        filters = searchModelBuilder.getFilters();
        destinationData = searchModelBuilder.getDestinationData();
        checkInDate = searchModelBuilder.getCheckInDate();
        checkOutDate = searchModelBuilder.getCheckOutDate();
        minimumCheckInDate = searchModelBuilder.getMinimumCheckInDate();
        maximumCheckInDate = searchModelBuilder.getMaximumCheckInDate();
        unavailableHotelReported = searchModelBuilder.getUnavailableHotelReported();
        fromHotelDetails = searchModelBuilder.getFromHotelDetails();
        fromChangeDetails = searchModelBuilder.getFromChangeDetails();
        unavailableHotelId = searchModelBuilder.getUnavailableHotelId();
        sortOrder = searchModelBuilder.getSortOrder();
        featuredReviewEnabled = searchModelBuilder.getFeaturedReviewEnabled();
        overviewEnabled = searchModelBuilder.getOverviewEnabled();
        experience = searchModelBuilder.getExperience();
        experienceReported = searchModelBuilder.getExperienceReported();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other misaligns every later read.
     */
    public SearchModel(Parcel parcel) {
        // Starts from an empty list, so a model written with null rooms comes back with an empty
        // list rather than null.
        rooms = new ArrayList();
        if (parcel.readByte() == (byte) 1) {
            parcel.readTypedList(rooms, SearchRoomModel.CREATOR);
        }
        // Filters and destination travel through Java serialization, so FilterParams and
        // DestinationParams must remain Serializable.
        filters = parcel.readByte() == (byte) 1 ? (FilterParams) parcel.readSerializable() : null;
        destinationData = parcel.readByte() == (byte) 1 ? (DestinationParams) parcel.readSerializable() : null;
        // Dates travel as epoch milliseconds, so a new Date object is created on read.
        checkInDate = parcel.readByte() == (byte) 1 ? new Date(parcel.readLong()) : null;
        checkOutDate = parcel.readByte() == (byte) 1 ? new Date(parcel.readLong()) : null;
        minimumCheckInDate = parcel.readByte() == (byte) 1 ? new Date(parcel.readLong()) : null;
        maximumCheckInDate = parcel.readByte() == (byte) 1 ? new Date(parcel.readLong()) : null;
        // Plain booleans have no presence byte: each is one byte, and any non-zero value means
        // true.
        unavailableHotelReported = parcel.readByte() != (byte) 0;
        fromHotelDetails = parcel.readByte() != (byte) 0;
        fromChangeDetails = parcel.readByte() != (byte) 0;
        unavailableHotelId = parcel.readByte() == (byte) 1 ? Long.valueOf(parcel.readLong()) : null;
        sortOrder = parcel.readByte() == (byte) 1?parcel.readString():null;
        featuredReviewEnabled = parcel.readByte() != (byte) 0;
        overviewEnabled = parcel.readByte() != (byte) 0;
        // The experience is stored by enum ordinal, so reordering or inserting ChpExperience
        // constants changes which value an existing parcel decodes to.
        this.experience = parcel.readByte() != (byte) 0?ChpExperience.values()[parcel.readInt()]:null;
        experienceReported = parcel.readByte() != (byte) 0;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes a 1 or 0 presence byte before each nullable field, and the field's value only when it
     * is present; the flags argument is not used.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (this.rooms != null ? 1 : 0));
        if (this.rooms != null) {
            parcel.writeTypedList(this.rooms);
        }
        parcel.writeByte((byte) (this.filters != null ? 1 : 0));
        if (this.filters != null) {
            parcel.writeSerializable(this.filters);
        }
        parcel.writeByte((byte) (this.destinationData != null ? 1 : 0));
        if (this.destinationData != null) {
            parcel.writeSerializable(this.destinationData);
        }
        parcel.writeByte((byte) (this.checkInDate != null ? 1 : 0));
        if (this.checkInDate != null) {
            parcel.writeLong(this.checkInDate.getTime());
        }
        parcel.writeByte((byte) (this.checkOutDate != null ? 1 : 0));
        if (this.checkOutDate != null) {
            parcel.writeLong(this.checkOutDate.getTime());
        }
        parcel.writeByte((byte) (this.minimumCheckInDate != null ? 1 : 0));
        if (this.minimumCheckInDate != null) {
            parcel.writeLong(this.minimumCheckInDate.getTime());
        }
        parcel.writeByte((byte) (this.maximumCheckInDate != null ? 1 : 0));
        if (this.maximumCheckInDate != null) {
            parcel.writeLong(this.maximumCheckInDate.getTime());
        }
        parcel.writeByte((byte) (this.unavailableHotelReported ? 1 : 0));
        parcel.writeByte((byte) (this.fromHotelDetails ? 1 : 0));
        parcel.writeByte((byte) (this.fromChangeDetails ? 1 : 0));
        parcel.writeByte((byte) (this.unavailableHotelId != null ? 1 : 0));
        if (this.unavailableHotelId != null) {
            parcel.writeLong(this.unavailableHotelId.longValue());
        }
        parcel.writeByte((byte) (this.sortOrder != null ? 1 : 0));
        if (this.sortOrder != null) {
            parcel.writeString(this.sortOrder);
        }
        parcel.writeByte((byte) (this.featuredReviewEnabled ? 1 : 0));
        parcel.writeByte((byte) (this.overviewEnabled ? 1 : 0));
        // Writes the ordinal, matching the values()[index] lookup in the Parcel constructor.
        parcel.writeByte((byte) (this.experience != null ? 1 : 0));
        if (this.experience != null) {
            parcel.writeInt(this.experience.ordinal());
        }
        parcel.writeByte((byte) (this.experienceReported ? 1 : 0));
    }

    /**
     * Passes both dates as epoch milliseconds to DateUtils.getDaysBetween and narrows the long
     * result to int; throws NullPointerException if either date is null.
     */
    public final int getNights() {
        return (int) DateUtils.getDaysBetween(this.checkInDate.getTime(), this.checkOutDate.getTime());
    }

    /**
     * Returns the stored list itself, so changes made through it affect this model and may also be
     * seen by the builder that produced it.
     */
    public final List<SearchRoomModel> getRooms() {
        return this.rooms;
    }

    public final FilterParams getFilters() {
        return this.filters;
    }

    public final DestinationParams getDestinationData() {
        return this.destinationData;
    }

    public final Date getCheckInDate() {
        return this.checkInDate;
    }

    public final Date getCheckOutDate() {
        return this.checkOutDate;
    }

    public final Date getMinimumCheckInDate() {
        return this.minimumCheckInDate;
    }

    public final Date getMaximumCheckInDate() {
        return this.maximumCheckInDate;
    }

    public final boolean getUnavailableHotelReported() {
        return this.unavailableHotelReported;
    }

    public final boolean getFromHotelDetails() {
        return this.fromHotelDetails;
    }

    public final boolean getFromChangeDetails() {
        return this.fromChangeDetails;
    }

    public final Long getUnavailableHotelId() {
        return this.unavailableHotelId;
    }

    public final String getSortOrder() {
        return this.sortOrder;
    }

    public final boolean getFeaturedReviewEnabled() {
        return this.featuredReviewEnabled;
    }

    public final boolean getOverviewEnabled() {
        return this.overviewEnabled;
    }

    public final ChpExperience getExperience() {
        return this.experience;
    }

    public final boolean getExperienceReported() {
        return this.experienceReported;
    }
}
