package com.norbevia.android.modules.reservation.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;

import java.io.Serializable;
import java.net.URI;

public class Reservation implements Serializable, Parcelable {

    private String hotelThumbnailImageUrl;



    private String		hotelName;
    private String		hotelId;
    private String		location;
    private String		checkIn;
    private Long		checkInDate;
    private String		checkOut;
    private Long		checkOutDate;
    private String		itineraryId;
    private String		confirmationId;
    private URI    		photoUri;
    private ReservationState state;
    private String       country;
    private String guestEncryptedLastName;
    private String reviewUrl;
    private String encryptedChangeId;

    private String address1;
    private String city;
    private String postalCode;
    private Geolocation coordinates;


    public Reservation() {
        super();
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field needs the same change in both methods, and StoredReservation's extras are read
     * straight after the last field here.
     */
    public Reservation(Parcel in) {
        hotelName=in.readString();
        hotelId=in.readString();
        location=in.readString();
        checkIn=in.readString();
        // readLong yields a primitive, so checkInDate and checkOutDate are never null after
        // unparceling.
        checkInDate=in.readLong();
        checkOut=in.readString();
        checkOutDate=in.readLong();
        itineraryId=in.readString();
        confirmationId=in.readString();
        guestEncryptedLastName=in.readString();
        // The state is carried as its constant name and valueOf maps it back, so renaming a
        // ReservationState constant stops older parcels from reading. A name with no matching
        // constant throws IllegalArgumentException.
        state=ReservationState.valueOf(in.readString());
        // photoUri and coordinates travel as serialized objects rather than as strings.
        photoUri=(URI) in.readSerializable();
        hotelThumbnailImageUrl = in.readString();
        reviewUrl = in.readString();
        encryptedChangeId = in.readString();
        address1 = in.readString();
        city = in.readString();
        postalCode = in.readString();
        country = in.readString();
        coordinates = (Geolocation) in.readSerializable();

    }



    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Reservation> CREATOR = new Parcelable.Creator<Reservation>() {
        @Override
        public Reservation createFromParcel(Parcel in) {
            return new Reservation(in);
        }

        @Override
        public Reservation[] newArray(int size) {
            return new Reservation[size];
        }
    };
 /**
  * The write order is the contract with the Parcel constructor and with the StoredReservation
  * subclass, which appends its extras after this data.
  */
 @Override
 public void writeToParcel(Parcel out, int flags){
        out.writeString(hotelName);
     out.writeString(hotelId);
     out.writeString(location);
     out.writeString(checkIn);
     // writeLong unboxes the Long, so checkInDate and checkOutDate must be set before parceling.
     out.writeLong(checkInDate);
     out.writeString(checkOut);
     out.writeLong(checkOutDate);
     out.writeString(itineraryId);
     out.writeString(confirmationId);
     out.writeString(guestEncryptedLastName);
     // state must be set before parceling, because its name is what gets written.
     out.writeString(state.name());
     out.writeSerializable(photoUri);
     out.writeString(hotelThumbnailImageUrl);
     out.writeString(reviewUrl);
     out.writeString(encryptedChangeId);
     out.writeString(address1);
     out.writeString(city);
     out.writeString(postalCode);
     out.writeString(country);
     out.writeSerializable(coordinates);
    }

    /**
     * @return the hotelName
     */
    public String getHotelName() {
        return hotelName;
    }

    /**
     * @param hotelName the hotelName to set
     */
    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    /**
     * @return the hotelId
     */
    public String getHotelId() {
        return hotelId;
    }

    /**
     * @param hotelId the hotelId to set
     */
    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    /**
     * @return the location
     */
    public String getLocation() {
        return location;
    }

    /**
     * @param location the location to set
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * @return the checkIn
     */
    public String getCheckIn() {
        return checkIn;
    }

    /**
     * @param checkIn the checkIn to set
     */
    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    /** @return the checkInDate */
    public Long getCheckInDate() {
        return checkInDate;
    }

    /** @param checkInDate the checkInDate to set */
    public void setCheckInDate(Long checkInDate) {
        this.checkInDate = checkInDate;
    }

    /**
     * @return the checkOut
     */
    public String getCheckOut() {
        return checkOut;
    }

    /**
     * @param checkOut the checkOut to set
     */
    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    /** @return the checkOutDate */
    public Long getCheckOutDate() {
        return checkOutDate;
    }

    /** @param checkOutDate the checkOutDate to set */
    public void setCheckOutDate(Long checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    /**
     * @return the itineraryId
     */
    public String getItineraryId() {
        return itineraryId;
    }

    /**
     * @param itineraryId the itineraryId to set
     */
    public void setItineraryId(String itineraryId) {
        this.itineraryId = itineraryId;
    }

    /**
     * @return the confirmationId
     */
    public String getConfirmationId() {
        return confirmationId;
    }

    /**
     * @param confirmationId the confirmationId to set
     */
    public void setConfirmationId(String confirmationId) {
        this.confirmationId = confirmationId;
    }

    /**
     * @return the state
     */
    public ReservationState getState() {
        return state;
    }

    /**
     * @param state the state to set
     */
    public void setState(ReservationState state) {
        this.state = state;
    }

    /**
     * @param guestEncryptedLastName the guest encrypted last name to be set
     */
    public void setGuestEncryptedLastName(String guestEncryptedLastName) {
        this.guestEncryptedLastName = guestEncryptedLastName;
    }

    /** @return the guest encrypted last name */
    public String getGuestEncryptedLastName() {
        return guestEncryptedLastName;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Builds one line per field that ObjectUtils.isNotNull accepts. The dates line appears
        // only when both checkIn and checkOut pass. For example, with hotelName "A", itineraryId
        // "1" and every other field unset, the result is "A\nItinerary Number:1\n".
        return (ObjectUtils.isNotNull(hotelName) ? hotelName+"\n" : "")
               +(ObjectUtils.isNotNull(location) ? location+"\n" : "")
               + (ObjectUtils.isNotNull(checkIn) && ObjectUtils.isNotNull(checkOut) ? "Dates: "+checkIn+" "+ checkOut+"\n":"")
               + (ObjectUtils.isNotNull(itineraryId)? "Itinerary Number:" +itineraryId+"\n":"")
               + (ObjectUtils.isNotNull(confirmationId)?"Confirmation Number: " +confirmationId+"\n":"");
    }


    /**
     * @return the photoUri
     */
    public URI getPhotoUri() {
        return photoUri;
    }

    /**
     * @param photoUri the photoUri to set
     */
    public void setPhotoUri(URI photoUri) {
        this.photoUri = photoUri;
    }


    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Only confirmationId and itineraryId are hashed. Both are among the fields equals
        // compares, so reservations that are equal always hash alike. When both are null the
        // result is 31 * (31 * 1 + 0) + 0 = 961.
        final int prime = 31;
        int result = 1;

        result = prime * result + ((this.confirmationId == null) ? 0 : this.confirmationId.hashCode());
        result = prime * result + ((this.itineraryId == null) ? 0 : this.itineraryId.hashCode());

        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Equality is based on confirmationId, itineraryId, hotelName and hotelId. The other
        // fields, including state and dates, are ignored.
        boolean isEqual = false;

        if (obj != null) {
            if (this == obj) {
                isEqual = true;
            }
            else if (obj instanceof Reservation) {
                Reservation other = (Reservation) obj;

                // If this reservation lacks a confirmationId, itineraryId, hotelName or hotelId, it
                // is equal only to itself, which was checked just above.
                if (this.confirmationId != null && this.itineraryId != null && this.hotelName != null
                        && this.hotelId != null) {

                    if (this.confirmationId.equals(other.confirmationId) &&
                            this.itineraryId.equals(other.itineraryId) &&
                            this.hotelName.equals(other.hotelName) &&
                            this.hotelId.equals(other.hotelId)) {

                        isEqual = true;

                    }
                }
            }
        }

        return isEqual;
    }


    /**
     * @return hotel thumbnail image url
     */
    public String getHotelThumbnailImageUrl() {
        return hotelThumbnailImageUrl;
    }


    /**
     * @param hotelThumbnailImageUrl hotel thumbnail image url to set
     */
    public void setHotelThumbnailImageUrl(final String hotelThumbnailImageUrl) {
        this.hotelThumbnailImageUrl = hotelThumbnailImageUrl;
    }


    /**
     * @return the review link
     */
    public String getReviewUrl() {
        return reviewUrl;
    }

    /**
     * @param reviewUrl the review link to set
     */
    public void setReviewUrl(String reviewUrl) {
        this.reviewUrl = reviewUrl;
    }

    /** @return encrypted change id */
    public String getEncryptedChangeId() {
        return encryptedChangeId;
    }

    /** @param encryptedChangeId the encrypted change id to set */
    public void setEncryptedChangeId(String encryptedChangeId) {
        this.encryptedChangeId = encryptedChangeId;
    }

    /**
     * @return address1
     */
    public String getAddress1() {
        return address1;
    }

    /**
     * @param address1 to set
     */
    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    /**
     * @return city
     */
    public String getCity() {
        return city;
    }

    /**
     * @param city to set
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * @return postal code
     */
    public String getPostalCode() {
        return postalCode;
    }

    /**
     * @param postalCode to set
     */
    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Geolocation getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Geolocation coordinates) {
        this.coordinates = coordinates;
    }


}
