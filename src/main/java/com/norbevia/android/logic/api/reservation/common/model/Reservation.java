/*
 * Holds one hotel reservation's identifiers, dates, address and display data. It is filled through
 * setters and moved between Android components either by Java serialization or as a Parcel.
 * writeToParcel and the Parcel constructor must write and read the same fields in the same order,
 * and CREATOR links the two. Equality and hashing rest on the reservation identifiers, and
 * toString builds a multi-line summary that skips absent parts.
 */
package com.norbevia.android.logic.api.reservation.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.util.CollectionUtils;
import com.norbevia.android.logic.geo.GeoCoordinates;

import java.io.Serializable;
import java.net.URI;

public class Reservation implements Serializable, Parcelable {

    private String hotelName;
    private String hotelId;
    private String location;
    private String checkIn;
    /**
     * Numeric companion of checkIn, boxed so it can stay unset; it must still be set before
     * writeToParcel unboxes it.
     */
    private Long checkInDate;
    private String checkOut;
    private Long checkOutDate;
    private String itineraryId;
    private String confirmationId;
    private String guestEncryptedLastName;
    /**
     * Must be non-null before parceling, because writeToParcel stores it by enum name.
     */
    private ReservationState state;
    /**
     * Has no getter or setter; only the Parcel and copy constructors fill it, and writeToParcel
     * carries it through writeSerializable.
     */
    private URI photoUri;
    private String hotelThumbnailImageUrl;
    private String reviewUrl;
    private String encryptedChangeId;
    private String address1;
    private String city;
    private String postalCode;
    private String country;
    private GeoCoordinates coordinates;

    public Reservation() {

    }

    /**
     * A reservation with a null identifier equals only itself, because the identity check runs
     * before the null guard.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Reservation)) {
            return false;
        }
        Reservation other = (Reservation) obj;
        // Only this object's fields are null-checked; a null field on other just makes the equals
        // calls below return false.
        if (confirmationId == null || itineraryId == null || hotelName == null || hotelId == null) {
            return false;
        }
        if (confirmationId.equals(other.confirmationId) && itineraryId.equals(other.itineraryId) && hotelName
                .equals(other.hotelName) && hotelId.equals(other.hotelId)) {
            return true;
        }
        return false;
    }

    public String getAddress1() {
        return address1;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public Long getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public Long getCheckOutDate() {
        return checkOutDate;
    }

    public String getCity() {
        return city;
    }

    public String getConfirmationId() {
        return confirmationId;
    }

    public GeoCoordinates getCoordinates() {
        return coordinates;
    }

    public String getCountry() {
        return country;
    }

    public String getEncryptedChangeId() {
        return encryptedChangeId;
    }

    public String getGuestEncryptedLastName() {
        return guestEncryptedLastName;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getHotelThumbnailImageUrl() {
        return hotelThumbnailImageUrl;
    }

    public String getItineraryId() {
        return itineraryId;
    }

    public String getLocation() {
        return location;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getReviewUrl() {
        return reviewUrl;
    }

    public ReservationState getState() {
        return state;
    }

    /**
     * Hashes only confirmationId and itineraryId, a subset of what equals compares, so equal
     * reservations always share a hash. The result is (31 + h(confirmationId)) * 31 +
     * h(itineraryId), with null counted as 0; with both null it is 31 * 31 = 961.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((confirmationId == null) ? 0 : confirmationId.hashCode());
        result = prime * result + ((itineraryId == null) ? 0 : itineraryId.hashCode());
        return result;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public void setCheckInDate(Long checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public void setCheckOutDate(Long checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConfirmationId(String confirmationId) {
        this.confirmationId = confirmationId;
    }

    public void setCoordinates(GeoCoordinates coordinates) {
        this.coordinates = coordinates;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEncryptedChangeId(String encryptedChangeId) {
        this.encryptedChangeId = encryptedChangeId;
    }

    public void setGuestEncryptedLastName(String encryptedLastName) {
        this.guestEncryptedLastName = encryptedLastName;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setHotelThumbnailImageUrl(String hotelThumbnailImageUrl) {
        this.hotelThumbnailImageUrl = hotelThumbnailImageUrl;
    }

    public void setItineraryId(String itineraryId) {
        this.itineraryId = itineraryId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setReviewUrl(String reviewUrl) {
        this.reviewUrl = reviewUrl;
    }

    public void setState(ReservationState state) {
        this.state = state;
    }

    /**
     * Each line is added only when CollectionUtils.isNotEmpty accepts its value, and the dates
     * line needs both checkIn and checkOut. Example: hotelName "A", checkIn "x" and no checkOut
     * give just "A\n".
     */
    @Override
    public String toString() {

        return (CollectionUtils.isNotEmpty(hotelName) ? hotelName + "\n" : "") //
                + (CollectionUtils.isNotEmpty(location) ? location + "\n" : "") //
                + ((CollectionUtils.isNotEmpty(checkIn) && CollectionUtils.isNotEmpty(checkOut)) ? ("Dates: " + checkIn + " " + checkOut + "\n") : "") //
                + (CollectionUtils.isNotEmpty(itineraryId) ? ("Itinerary Number:" + itineraryId + "\n") : "") //
                + (CollectionUtils.isNotEmpty(confirmationId) ? ("Confirmation Number: " + confirmationId + "\n") : "");
    }

    /**
     * Android reads this static field to rebuild instances from a Parcel; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<Reservation> CREATOR = new Creator<Reservation>() {
        @Override
        public Reservation createFromParcel(Parcel source) {
            return new Reservation(source);
        }

        @Override
        public Reservation[] newArray(int size) {
            return new Reservation[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    /**
     * The order of these writes is the format the Parcel constructor reads back, so fields must be
     * added, removed or reordered in both places together. checkInDate and checkOutDate are
     * unboxed by writeLong and state is written through name(), so all three must be non-null here
     * or a NullPointerException is thrown.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hotelName);
        dest.writeString(this.hotelId);
        dest.writeString(this.location);
        dest.writeString(this.checkIn);
        dest.writeLong(this.checkInDate);
        dest.writeString(this.checkOut);
        dest.writeLong(this.checkOutDate);
        dest.writeString(this.itineraryId);
        dest.writeString(this.confirmationId);
        dest.writeString(this.guestEncryptedLastName);
        dest.writeString(this.state.name());
        // photoUri and coordinates go through Java serialization rather than typed writes.
        dest.writeSerializable(this.photoUri);
        dest.writeString(this.hotelThumbnailImageUrl);
        dest.writeString(this.reviewUrl);
        dest.writeString(this.encryptedChangeId);
        dest.writeString(this.address1);
        dest.writeString(this.city);
        dest.writeString(this.postalCode);
        dest.writeString(this.country);
        dest.writeSerializable(this.coordinates);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a mismatch would shift every
     * later value into the wrong field. After a round trip both date fields are non-null Longs.
     */
    public Reservation(Parcel in) {
        this.hotelName = in.readString();
        this.hotelId = in.readString();
        this.location = in.readString();
        this.checkIn = in.readString();
        this.checkInDate = in.readLong();
        this.checkOut = in.readString();
        this.checkOutDate = in.readLong();
        this.itineraryId = in.readString();
        this.confirmationId = in.readString();
        this.guestEncryptedLastName = in.readString();
        // valueOf turns the stored name back into its constant and throws IllegalArgumentException
        // for a name that matches none.
        this.state = ReservationState.valueOf(in.readString());
        photoUri = (URI) in.readSerializable();
        this.hotelThumbnailImageUrl = in.readString();
        this.reviewUrl = in.readString();
        this.encryptedChangeId = in.readString();
        this.address1 = in.readString();
        this.city = in.readString();
        this.postalCode = in.readString();
        this.country = in.readString();
        this.coordinates = (GeoCoordinates) in.readSerializable();
    }

    /**
     * Copies every field by reference, so the copy shares the original's URI and GeoCoordinates
     * objects. photoUri is read directly because it has no getter.
     */
    public Reservation(Reservation reservation) {
        this.hotelName = reservation.getHotelName();
        this.hotelId = reservation.getHotelId();
        this.location = reservation.getLocation();
        this.checkIn = reservation.getCheckIn();
        this.checkInDate = reservation.getCheckInDate();
        this.checkOut = reservation.getCheckOut();
        this.checkOutDate = reservation.getCheckOutDate();
        this.itineraryId = reservation.getItineraryId();
        this.confirmationId = reservation.getConfirmationId();
        this.guestEncryptedLastName = reservation.getGuestEncryptedLastName();
        this.state = reservation.getState();
        this.photoUri = reservation.photoUri;
        this.hotelThumbnailImageUrl = reservation.getHotelThumbnailImageUrl();
        this.reviewUrl = reservation.getReviewUrl();
        this.encryptedChangeId = reservation.getEncryptedChangeId();
        this.address1 = reservation.getAddress1();
        this.city = reservation.getCity();
        this.postalCode = reservation.getPostalCode();
        this.country = reservation.getCountry();
        this.coordinates = reservation.getCoordinates();
    }
}
