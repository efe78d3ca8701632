/*
 * Holds one hotel search: the room list, filter and destination parameters, check-in and check-out
 * dates with the allowed check-in range, hotel ids, and a few string and flag values.
 * SearchModelBuilder collects and adjusts these values, and its build() passes itself to the
 * constructor, which takes each reference as it is; the model has no setters. Guest and night
 * counts are computed from the rooms and dates on demand. Parceling writes a presence byte before
 * every nullable field, and the Parcel constructor must read them in the same order. equals and
 * hashCode use the same fields and leave out the two boolean flags.
 */
package com.norbevia.android.logic.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.util.DateUtil;
import com.norbevia.android.logic.api.search.model.DestinationParams;
import com.norbevia.android.logic.api.search.model.FilterParams;
import com.norbevia.android.logic.search.model.room.SearchRoomModel;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;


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
    private final Long hotelId;
    private final String rffrid;
    private final String sortOrder;
    private final String intlidPage;

    public static final Creator<SearchModel> CREATOR = new Creator<SearchModel>() {

        public SearchModel createFromParcel(Parcel in) {
            return new SearchModel(in);
        }

        public SearchModel[] newArray(int size) {
            return new SearchModel[size];
        }
    };

    /**
     * Creates a search model from the values collected in a {@link SearchModelBuilder}.
     *
     *
     * @param builder
     *            {@link SearchModelBuilder} instance, containing all the parameters needed to create a working search
     *            model.
     */
    public SearchModel(SearchModelBuilder builder) {
        // Each value is the builder's own reference; the rooms list, filters, destination and
        // dates are not copied, so changing those objects through the builder after build()
        // changes them here too.
        this.rooms = builder.getRooms();
        this.filters = builder.getFilters();
        this.destinationData = builder.getDestinationData();
        this.checkInDate = builder.getCheckInDate();
        this.checkOutDate = builder.getCheckOutDate();
        this.minimumCheckInDate = builder.getMinimumCheckInDate();
        this.maximumCheckInDate = builder.getMaximumCheckInDate();
        this.unavailableHotelReported = builder.isUnavailableHotelReported();
        this.fromHotelDetails = builder.isFromHotelDetails();
        this.unavailableHotelId = builder.getUnavailableHotelId();
        this.sortOrder = builder.getSortOrder();
        this.hotelId = builder.getHotelId();
        this.rffrid = builder.getRffrid();
        this.intlidPage = builder.getIntlidPage();
    }

    public int getAdultCount() {
        // Sums each room's adult count starting from 0, so an empty room list gives 0; rooms with
        // 2 and 1 adults give 3.
        return Stream.of(rooms).map(SearchRoomModel::getNumberOfAdults).reduce(0, Integer::sum);
    }

    public Date getCheckInDate() {
        return checkInDate;
    }

    public Date getCheckOutDate() {
        return checkOutDate;
    }

    public int getChildCount() {
        // Same fold as getAdultCount over children: rooms with 0 and 2 children give 2.
        return Stream.of(rooms).map(SearchRoomModel::getNumberOfChildren).reduce(0, Integer::sum);
    }

    /**
     * Retrieves the destination parameters.
     *
     * @return {@link DestinationParams} instance.
     */
    public DestinationParams getDestinationData() {
        return destinationData;
    }

    public FilterParams getFilters() {
        return filters;
    }

    public Long getHotelId() {
        return hotelId;
    }

    public String getIntlidPage() {
        return intlidPage;
    }

    public Date getMaximumCheckInDate() {
        return maximumCheckInDate;
    }

    public Date getMinimumCheckInDate() {
        return minimumCheckInDate;
    }

    public int getNights() {
        // Takes the day difference between the two dates in milliseconds and narrows it to int; if
        // either date is null, which can happen after unparceling, this throws
        // NullPointerException.
        return (int) DateUtil.daysBetween(checkInDate.getTime(), checkOutDate.getTime());
    }

    public String getRffrid() {
        return rffrid;
    }

    public List<SearchRoomModel> getRooms() {
        return rooms;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public Long getUnavailableHotelId() {
        return unavailableHotelId;
    }

    public boolean isFromHotelDetails() {
        return fromHotelDetails;
    }

    public boolean isUnavailableHotelReported() {
        return unavailableHotelReported;
    }

    // Package-private instance with fixed sample values.
    SearchModel() {
        // The fixed dates are millisecond offsets from the epoch, ordered minimum 9, check-in 10,
        // check-out 11, maximum 12; hotelId reuses the unavailable hotel id of 1.
        rooms = new ArrayList<>();
        filters = new FilterParams();
        destinationData = new DestinationParams();
        checkInDate = new Date(10L);
        checkOutDate = new Date(11L);
        minimumCheckInDate = new Date(9L);
        maximumCheckInDate = new Date(12L);
        unavailableHotelReported = false;
        fromHotelDetails = true;
        unavailableHotelId = 1L;
        hotelId = unavailableHotelId;
        rffrid = null;
        sortOrder = "sort";
        intlidPage = "";
    }

    public SearchModel(Parcel in) {
        // The list is always created, so a model read from a Parcel never has null rooms; when the
        // presence byte is 0 the list stays empty.
        rooms = new ArrayList<>();

        // Each field is preceded by the byte writeToParcel wrote: 1 means a value follows, and 0
        // means null with nothing following. Reading out of order would misalign every later
        // field.
        if (in.readByte() == 1) {
            in.readTypedList(rooms, SearchRoomModel.CREATOR);
        }

        filters = in.readByte() == 1 ? (FilterParams) in.readSerializable() : null;
        // DestinationParams is read as a Parcelable with its class loader, while the filters above
        // come back through Java serialization.
        destinationData = in.readByte() == 1 ? in.readParcelable(DestinationParams.class.getClassLoader()) : null;
        checkInDate = in.readByte() == 1 ? new Date(in.readLong()) : null;
        checkOutDate = in.readByte() == 1 ? new Date(in.readLong()) : null;
        minimumCheckInDate = in.readByte() == 1 ? new Date(in.readLong()) : null;
        maximumCheckInDate = in.readByte() == 1 ? new Date(in.readLong()) : null;

        // The two flags have no presence byte; any nonzero byte counts as true.
        unavailableHotelReported = in.readByte() == 0 ? false : true;
        fromHotelDetails = in.readByte() == 0 ? false : true;
        unavailableHotelId = in.readByte() == 1 ? in.readLong() : null;
        hotelId = in.readByte() == 1 ? in.readLong() : null;
        rffrid = in.readByte() == 1 ? in.readString() : null;
        sortOrder = in.readByte() == 1 ? in.readString() : null;
        intlidPage = in.readByte() == 1 ? in.readString() : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Rooms are compared element by element in order, and null or non-SearchModel arguments
        // give false. unavailableHotelReported and fromHotelDetails take no part, so models that
        // differ only in those flags are equal.
        if (obj instanceof SearchModel) {
            SearchModel other = (SearchModel) obj;

            return Arrays.equals(rooms.toArray(), other.rooms.toArray()) &&
                    Objects.equals(filters, other.filters) &&
                    Objects.equals(destinationData, other.destinationData) &&
                    Objects.equals(checkInDate, other.checkInDate) &&
                    Objects.equals(checkOutDate, other.checkOutDate) &&
                    Objects.equals(minimumCheckInDate, other.minimumCheckInDate) &&
                    Objects.equals(maximumCheckInDate, other.maximumCheckInDate) &&
                    Objects.equals(unavailableHotelId, other.unavailableHotelId) &&
                    Objects.equals(hotelId, other.hotelId) &&
                    Objects.equals(rffrid, other.rffrid) &&
                    Objects.equals(sortOrder, other.sortOrder) &&
                    Objects.equals(intlidPage, other.intlidPage);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // filters, destinationData and the four dates may be null; a null one contributes 0.
        int result = 59 + Arrays.deepHashCode(rooms.toArray());
        // Each step multiplies by 59 and adds the next field's hash, so the field order affects
        // the result.
        result = 59 * result + Objects.hashCode(filters);
        result = 59 * result + Objects.hashCode(destinationData);
        result = 59 * result + Objects.hashCode(checkInDate);
        result = 59 * result + Objects.hashCode(checkOutDate);
        result = 59 * result + Objects.hashCode(minimumCheckInDate);
        result = 59 * result + Objects.hashCode(maximumCheckInDate);
        // A null Long adds a fixed constant; otherwise intValue keeps the low 32 bits, so id
        // 4294967297 contributes 1, the same as id 1.
        result = 59 * result + (unavailableHotelId == null ? 35 : Long.valueOf(unavailableHotelId).intValue());
        result = 59 * result + (hotelId == null ? 19 : Long.valueOf(hotelId).intValue());
        result = 59 * result + (rffrid == null ? 57 : rffrid.hashCode());
        result = 59 * result + (sortOrder == null ? 47 : sortOrder.hashCode());
        return 59 * result + (intlidPage == null ? 13 : intlidPage.hashCode());
    }

    @Override
    public String toString() {
        // Shows only the destination id and both dates; a null destinationData prints as null
        // instead of throwing.
        return "Hotel [destinationId=" + (destinationData == null ? null : destinationData.getDestinationId()) +
                ", checkInDate=" + checkInDate + ", checkOutDate=" + checkOutDate + "]";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null room list writes flag 0 and is read back as an empty list, not as null.
        parcel.writeByte((byte) (rooms != null ? 1 : 0));
        if (rooms != null) {
            parcel.writeTypedList(rooms);
        }
        parcel.writeByte((byte) (filters != null ? 1 : 0));
        if (filters != null) {
            parcel.writeSerializable(filters);
        }
        parcel.writeByte((byte) (destinationData != null ? 1 : 0));
        if (destinationData != null) {
            parcel.writeParcelable(destinationData, i);
        }
        parcel.writeByte((byte) (checkInDate != null ? 1 : 0));
        if (checkInDate != null) {
            // Dates travel as epoch milliseconds and are rebuilt as new Date objects when read.
            parcel.writeLong(checkInDate.getTime());
        }
        parcel.writeByte((byte) (checkOutDate != null ? 1 : 0));
        if (checkOutDate != null) {
            parcel.writeLong(checkOutDate.getTime());
        }
        parcel.writeByte((byte) (minimumCheckInDate != null ? 1 : 0));
        if (minimumCheckInDate != null) {
            parcel.writeLong(minimumCheckInDate.getTime());
        }
        parcel.writeByte((byte) (maximumCheckInDate != null ? 1 : 0));
        if (maximumCheckInDate != null) {
            parcel.writeLong(maximumCheckInDate.getTime());
        }

        // The flags are written as raw 1 or 0 bytes with no presence byte, matching the reader.
        parcel.writeByte((byte) (unavailableHotelReported ? 1 : 0));
        parcel.writeByte((byte) (fromHotelDetails ? 1 : 0));
        parcel.writeByte((byte) (unavailableHotelId != null ? 1 : 0));
        if (unavailableHotelId != null) {
            parcel.writeLong(unavailableHotelId.longValue());
        }
        parcel.writeByte((byte) (hotelId != null ? 1 : 0));
        if (hotelId != null) {
            parcel.writeLong(hotelId.longValue());
        }
        parcel.writeByte((byte) (rffrid != null ? 1 : 0));
        if (rffrid != null) {
            parcel.writeString(rffrid);
        }
        parcel.writeByte((byte) (sortOrder != null ? 1 : 0));
        if (sortOrder != null) {
            parcel.writeString(sortOrder);
        }
        parcel.writeByte((byte) (intlidPage != null ? 1 : 0));
        if (intlidPage != null) {
            parcel.writeString(intlidPage);
        }
    }
}
