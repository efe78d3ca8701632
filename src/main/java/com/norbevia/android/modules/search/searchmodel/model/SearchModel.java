/*
 * Holds one hotel search's rooms, filters, destination, check-in and check-out dates, the allowed
 * check-in range and a few flags, with every field fixed once built. SearchModelBuilder fills the
 * fields and hands itself to the package-private constructor, and the builder's copy constructor
 * turns a model back into a builder for edits. The class implements Parcelable: writeToParcel
 * writes the fields in a fixed order with a presence byte before each nullable one, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.norbevia.android.modules.search.searchmodel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.modules.search.model.DestinationParams;
import com.norbevia.android.modules.search.model.FilterParams;
import com.norbevia.android.modules.search.searchmodel.model.room.SearchRoomModel;
import com.norbevia.android.util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.a.a.b.d;

public class SearchModel implements Parcelable {
    private final List<SearchRoomModel> rooms;
    private final FilterParams filters;
    private final DestinationParams destinationData;
    private final Date checkInDate;
    private final Date checkOutDate;
    private final Date minimumCheckInDate;
    private final Date maximumCheckInDate;
    private final boolean unavailableHotelReported;
    private final boolean fromHotelDetails;
    private final Long unavailableHotelId;
    private final String sortOrder;

    /**
     * Reached from SearchModelBuilder.build(), which passes itself in; the fields take the
     * builder's object references directly, so the model shares the same list, Date and params
     * instances the builder held.
     */
    SearchModel(SearchModelBuilder builder) {
        rooms = builder.getRooms();
        filters = builder.getFilters();
        destinationData = builder.getDestinationData();
        checkInDate = builder.getCheckInDate();
        checkOutDate = builder.getCheckOutDate();
        minimumCheckInDate = builder.getMinimumCheckInDate();
        maximumCheckInDate = builder.getMaximumCheckInDate();
        unavailableHotelReported = builder.getUnavailableHotelReported();
        fromHotelDetails = builder.getFromHotelDetails();
        unavailableHotelId = builder.getUnavailableHotelId();
        sortOrder = builder.getSortOrder();
    }

    /**
     * Package-private constructor that sets every field to fixed literal values without going
     * through a builder; its dates are epoch-millisecond values 9 to 12, so they sit within one
     * millisecond of each other.
     */
    SearchModel() {
        rooms = new ArrayList<SearchRoomModel>();
        filters = new FilterParams();
        destinationData = new DestinationParams();
        checkInDate = new Date(10);
        checkOutDate = new Date(11);
        minimumCheckInDate = new Date(9);
        maximumCheckInDate = new Date(12);
        unavailableHotelReported = false;
        fromHotelDetails = true;
        unavailableHotelId = 1L;
        sortOrder = "sort";
    }

    /**
     * Passes both dates as epoch milliseconds to DateUtils.daysBetween and narrows the long result
     * to int; throws if either date is null.
     */
    public int getNights() {
        return (int) DateUtils.daysBetween(checkInDate.getTime(), checkOutDate.getTime());
    }

    public List<SearchRoomModel> getRooms() {
        return rooms;
    }

    public FilterParams getFilters() {
        return filters;
    }

    public DestinationParams getDestinationData() {
        return destinationData;
    }

    public Date getCheckInDate() {
        return checkInDate;
    }

    public Date getCheckOutDate() {
        return checkOutDate;
    }

    public Date getMinimumCheckInDate() {
        return minimumCheckInDate;
    }

    public Date getMaximumCheckInDate() {
        return maximumCheckInDate;
    }

    public boolean getUnavailableHotelReported() {
        return unavailableHotelReported;
    }

    public boolean getFromHotelDetails() {
        return fromHotelDetails;
    }

    public Long getUnavailableHotelId() {
        return unavailableHotelId;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    /**
     * Compares rooms element by element in list order, and every other field through d.a; the two
     * boolean flags are not compared, so models that differ only in unavailableHotelReported or
     * fromHotelDetails are equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean valueToReturn = false;
        if (o instanceof SearchModel) {
            SearchModel another = (SearchModel) o;

            valueToReturn = Arrays.equals(this.rooms.toArray(), another.rooms.toArray())
                    && d.a(filters, another.filters)
                    && d.a(destinationData, another.destinationData)
                    && d.a(checkInDate, another.checkInDate)
                    && d.a(checkOutDate, another.checkOutDate)
                    && d.a(minimumCheckInDate, another.minimumCheckInDate)
                    && d.a(maximumCheckInDate, another.maximumCheckInDate)
                    && d.a(unavailableHotelId, another.unavailableHotelId)
                    && d.a(sortOrder, another.sortOrder);
        }

        return valueToReturn;
    }

    /**
     * Returns the same value for every instance, which keeps it consistent with equals; hashed
     * collections then tell models apart through equals alone.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each nullable field is preceded by a byte, 1 when present and 0 when null, and its value is
     * written only when present; the Parcel constructor reads the same sequence, so adding or
     * reordering a field must change both methods together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (rooms != null ? 1 : 0));
        if (rooms != null) {
            dest.writeTypedList(rooms);
        }
        dest.writeByte((byte) (filters != null ? 1 : 0));
        if (filters != null) {
            dest.writeSerializable(filters);
        }
        dest.writeByte((byte) (destinationData != null ? 1 : 0));
        if (destinationData != null) {
            dest.writeSerializable(destinationData);
        }
        dest.writeByte((byte) (checkInDate != null ? 1 : 0));
        if (checkInDate != null) {
            dest.writeLong(checkInDate.getTime());
        }
        dest.writeByte((byte) (checkOutDate != null ? 1 : 0));
        if (checkOutDate != null) {
            dest.writeLong(checkOutDate.getTime());
        }
        dest.writeByte((byte) (minimumCheckInDate != null ? 1 : 0));
        if (minimumCheckInDate != null) {
            dest.writeLong(minimumCheckInDate.getTime());
        }
        dest.writeByte((byte) (maximumCheckInDate != null ? 1 : 0));
        if (maximumCheckInDate != null) {
            dest.writeLong(maximumCheckInDate.getTime());
        }
        // Primitive booleans cannot be null, so each is written as a single 1 or 0 byte with no
        // presence byte.
        dest.writeByte((byte) (unavailableHotelReported ? 1 : 0));
        dest.writeByte((byte) (fromHotelDetails ? 1 : 0));
        dest.writeByte((byte) (unavailableHotelId != null ? 1 : 0));
        if (unavailableHotelId != null) {
            dest.writeLong(unavailableHotelId);
        }
        dest.writeByte((byte) (sortOrder != null ? 1 : 0));
        if (sortOrder != null) {
            dest.writeString(sortOrder);
        }
    }

    /**
     * Android calls this to rebuild models from a Parcel and to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<SearchModel> CREATOR = new Parcelable.Creator<SearchModel>() {
        public SearchModel createFromParcel(Parcel in) {
            return new SearchModel(in);
        }

        public SearchModel[] newArray(int size) {
            return new SearchModel[size];
        }
    };

    /**
     * Reads the exact sequence writeToParcel wrote; a present field is recognised only by a flag
     * byte of 1.
     */
    public SearchModel(Parcel in) {
        // Unlike the other fields, rooms is never null after unparcelling: a missing list comes
        // back as an empty one.
        rooms = new ArrayList<SearchRoomModel>();
        if (in.readByte() == 1) {
            in.readTypedList(rooms, SearchRoomModel.CREATOR);
        }
        filters = in.readByte() == 1 ? (FilterParams) in.readSerializable() : null;
        destinationData = in.readByte() == 1 ? (DestinationParams) in.readSerializable() : null;
        checkInDate = in.readByte() == 1 ? new Date(in.readLong()) : null;
        checkOutDate = in.readByte() == 1 ? new Date(in.readLong()) : null;
        minimumCheckInDate = in.readByte() == 1 ? new Date(in.readLong()) : null;
        maximumCheckInDate = in.readByte() == 1 ? new Date(in.readLong()) : null;
        unavailableHotelReported = in.readByte() != 0;
        fromHotelDetails = in.readByte() != 0;
        // With a primitive long and null as the two branches, the conditional yields a boxed Long,
        // so the absent case gives null.
        unavailableHotelId = in.readByte() == 1 ? in.readLong() : null;
        sortOrder = in.readByte() == 1 ? in.readString() : null;
    }
}
