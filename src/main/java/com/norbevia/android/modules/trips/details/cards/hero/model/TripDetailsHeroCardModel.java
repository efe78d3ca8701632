/*
 * Holds the values the trip details hero card reads, in fields set once from a Builder. Callers
 * chain Builder setters and call build(), which passes the builder to the private constructor.
 * That constructor copies every builder field into the model. The list and map are stored by
 * reference, so a later change to them through the caller or a getter shows through the model.
 * Nothing is validated, and any value never set stays null, 0 or false.
 */
package com.norbevia.android.modules.trips.details.cards.hero.model;

import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.modules.reservation.common.model.ReservationState;

import java.util.List;
import java.util.Map;

/**
 * Declared final and created only through Builder.build(), since the constructor is private.
 */
public final class TripDetailsHeroCardModel {

    private final String confirmationNumber;
    private final String hotelName;
    private final String hotelId;
    private final float starRating;
    private final String hotelAddress;
    private final Geolocation hotelLocation;
    /**
     * Check-in and check-out are each kept twice, as display-ready strings and as longs; the two
     * forms are set by separate setters and nothing here checks that they agree.
     */
    private final String formattedCheckInDate;
    private final String formattedCheckOutDate;
    private final long checkInDate;
    /**
     * Kept as a String, unlike the int room and guest counts, so it is shown as given without any
     * arithmetic.
     */
    private final String numberOfNights;
    private final int daysToGo;
    private final String imageUrl;
    private final int numberOfRooms;
    private final int numberOfAdults;
    private final int numberOfChildren;
    private final String price;
    private final String priceLabel;
    private final String taxPolicy;
    private final long hotelsRewardsNights;
    private final String phoneNumber;
    private final String itineraryId;
    private final String guestEncryptedLastName;
    private final String cancellationPolicy;
    private final String reviewUrl;
    private final String encryptedChangeId;
    private final String lastNameOnCard;
    private final String tagLine;
    private final long checkOutDate;
    private final boolean isCancellable;
    private final boolean isChangeable;
    /**
     * Not final, unlike the other fields, but nothing in this class assigns it after construction.
     */
    private List<String> includes;
    /**
     * Keys and texts for the multiroom dialog; that dialog's newInstance takes a HashMap, so
     * handing this value over needs a HashMap instance or a copy into one.
     */
    private final Map<String, String> roomsTextsForMultiroom;
    /**
     * The state and the status string come from two independent setters; nothing keeps them
     * consistent.
     */
    private final ReservationState reservationState;
    private final String reservationStatus;

    /**
     * Copies each builder field as it stands when build() runs, so setter calls made on the
     * builder afterwards don't change this instance.
     */
    private TripDetailsHeroCardModel(Builder builder) {
        confirmationNumber = builder.confirmationNumber;
        hotelName = builder.hotelName;
        hotelId = builder.hotelId;
        starRating = builder.starRating;
        hotelAddress = builder.hotelAddress;
        hotelLocation = builder.hotelLocation;
        formattedCheckInDate = builder.formattedCheckInDate;
        checkInDate = builder.checkInDate;
        formattedCheckOutDate = builder.formattedCheckOutDate;
        daysToGo = builder.daysToGo;
        numberOfNights = builder.numberOfNights;
        // Assigned by reference: the model shares the builder's list, and both share it with
        // whoever called setIncludes.
        includes = builder.includes;
        numberOfRooms = builder.numberOfRooms;
        numberOfAdults = builder.numberOfAdults;
        numberOfChildren = builder.numberOfChildren;
        price = builder.price;
        priceLabel = builder.priceLabel;
        taxPolicy = builder.taxPolicy;
        hotelsRewardsNights = builder.hotelsRewardsNights;
        phoneNumber = builder.phoneNumber;
        reservationStatus = builder.reservationStatus;
        reservationState = builder.reservationState;
        itineraryId = builder.itineraryId;
        guestEncryptedLastName = builder.guestEncryptedLastName;
        cancellationPolicy = builder.cancellationPolicy;
        reviewUrl = builder.reviewUrl;
        encryptedChangeId = builder.encryptedChangeId;
        lastNameOnCard = builder.lastNameOnCard;
        imageUrl = builder.imageUrl;
        tagLine = builder.tagLine;
        checkOutDate = builder.checkOutDate;
        // Shared by reference in the same way as includes, and null when the setter was never
        // called.
        roomsTextsForMultiroom = builder.roomsTextsForMultiroom;
        isCancellable = builder.isCancellable;
        isChangeable = builder.isChangeable;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getHotelId() {
        return hotelId;
    }

    /**
     * 0.0 when setStarRating was never called.
     */
    public float getStarRating() {
        return starRating;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public Geolocation getHotelLocation() {
        return hotelLocation;
    }

    public String getFormattedCheckInDate() {
        return formattedCheckInDate;
    }

    public long getCheckInDate() {
        return checkInDate;
    }

    public String getFormattedCheckOutDate() {
        return formattedCheckOutDate;
    }

    /**
     * Stored exactly as given; negative values are not rejected here.
     */
    public int getDaysToGo() {
        return daysToGo;
    }

    public String getNumberOfNights() {
        return numberOfNights;
    }

    /**
     * Returns the shared list itself, so adding to it changes what every holder of this model
     * sees.
     */
    public List<String> getIncludes() {
        return includes;
    }

    /**
     * Room, adult and child counts are 0 when never set; no relation between them is checked.
     */
    public int getNumberOfRooms() {
        return numberOfRooms;
    }

    public int getNumberOfAdults() {
        return numberOfAdults;
    }

    public int getNumberOfChildren() {
        return numberOfChildren;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public String getTaxPolicy() {
        return taxPolicy;
    }

    public long getHotelsRewardsNights() {
        return hotelsRewardsNights;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReservationStatus() {
        return reservationStatus;
    }

    public ReservationState getReservationState() {
        return reservationState;
    }

    public String getItineraryId() {
        return itineraryId;
    }

    public String getGuestEncryptedLastName() {
        return guestEncryptedLastName;
    }

    public String getCancellationPolicy() {
        return cancellationPolicy;
    }

    public String getReviewUrl() {
        return reviewUrl;
    }

    public String getEncryptedChangeId() {
        return encryptedChangeId;
    }

    public String getLastNameOnCard() {
        return lastNameOnCard;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the stored map itself, not a copy; may be null.
     */
    public Map<String, String> getRoomsTextsForMultiroom() {
        return this.roomsTextsForMultiroom;
    }

    public String getTagLine() {
        return tagLine;
    }

    public long getCheckOutDate() {
        return checkOutDate;
    }

    /**
     * false unless setCancellable(true) was called on the builder.
     */
    public boolean isCancellable() {
        return isCancellable;
    }

    /**
     * false unless setChangeable(true) was called on the builder.
     */
    public boolean isChangeable() {
        return isChangeable;
    }

    /**
     * Mutable collector whose setters each return the builder, so a model can be assembled in one
     * chained expression such as new Builder().setHotelName(name).setNumberOfRooms(2).build().
     */
    public static class Builder {

        private String confirmationNumber;
        private String hotelName;
        private String hotelId;
        private float starRating;
        private String hotelAddress;
        private Geolocation hotelLocation;
        private String formattedCheckInDate;
        private String formattedCheckOutDate;
        private String numberOfNights;
        private int daysToGo;
        private long checkInDate;
        private long checkOutDate;
        private int numberOfRooms;
        private int numberOfAdults;
        private int numberOfChildren;
        private String price;
        private String priceLabel;
        private String taxPolicy;
        private long hotelsRewardsNights;
        private String phoneNumber;
        private ReservationState reservationState;
        private String reservationStatus;
        private String itineraryId;
        private String guestEncryptedLastName;
        private String cancellationPolicy;
        private String reviewUrl;
        private String encryptedChangeId;
        private String imageUrl;
        private List<String> includes;
        private String lastNameOnCard;
        private String tagLine;
        private Map<String, String> roomsTextsForMultiroom;
        private boolean isCancellable;
        private boolean isChangeable;

        /**
         * Each call returns a new model from the builder's current values, so one builder can
         * produce several models that differ only in the fields changed between calls.
         */
        public TripDetailsHeroCardModel build() {
            return new TripDetailsHeroCardModel(this);
        }

        public Builder setConfirmationNumber(String confirmationNumber) {
            this.confirmationNumber = confirmationNumber;
            return this;
        }

        public Builder setHotelName(String hotelName) {
            this.hotelName = hotelName;
            return this;
        }

        public Builder setHotelId(String hotelId) {
            this.hotelId = hotelId;
            return this;
        }

        public Builder setStarRating(float starRating) {
            this.starRating = starRating;
            return this;
        }

        public Builder setHotelAddress(String hotelAddress) {
            this.hotelAddress = hotelAddress;
            return this;
        }

        public Builder setHotelLocation(Geolocation hotelLocation) {
            this.hotelLocation = hotelLocation;
            return this;
        }

        public Builder setFormattedCheckInDate(String formattedCheckInDate) {
            this.formattedCheckInDate = formattedCheckInDate;
            return this;
        }

        public Builder setCheckInDate(long checkInDate) {
            this.checkInDate = checkInDate;
            return this;
        }

        public Builder setFormattedCheckOutDate(String formattedCheckOutDate) {
            this.formattedCheckOutDate = formattedCheckOutDate;
            return this;
        }

        public Builder setNumberOfNights(String numberOfNights) {
            this.numberOfNights = numberOfNights;
            return this;
        }

        /**
         * No range check: a negative count is stored as given.
         */
        public Builder setDaysToGo(int daysToGo) {
            this.daysToGo = daysToGo;
            return this;
        }

        /**
         * Stores the caller's list reference; build() passes that same reference on to the model.
         */
        public Builder setIncludes(List<String> includes) {
            this.includes = includes;
            return this;
        }

        public Builder setNumberOfRooms(int numberOfRooms) {
            this.numberOfRooms = numberOfRooms;
            return this;
        }

        public Builder setNumberOfAdults(int numberOfAdults) {
            this.numberOfAdults = numberOfAdults;
            return this;
        }

        public Builder setNumberOfChildren(int numberOfChildren) {
            this.numberOfChildren = numberOfChildren;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public Builder setPriceLabel(String priceLabel) {
            this.priceLabel = priceLabel;
            return this;
        }

        public Builder setTaxPolicy(String taxPolicy) {
            this.taxPolicy = taxPolicy;
            return this;
        }

        public Builder setHotelsRewardsNights(long hotelsRewardsNights) {
            this.hotelsRewardsNights = hotelsRewardsNights;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        /**
         * Sets only the status string; the ReservationState has its own setter and is not derived
         * from this value.
         */
        public Builder setReservationStatus(String status) {
            this.reservationStatus = status;
            return this;
        }

        public Builder setReservationState(ReservationState reservationState) {
            this.reservationState = reservationState;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setItineraryId(String itineraryId) {
            this.itineraryId = itineraryId;
            return this;
        }

        public Builder setGuestEncryptedLastName(String guestEncryptedLastName) {
            this.guestEncryptedLastName = guestEncryptedLastName;
            return this;
        }

        public Builder setCancellationPolicy(String cancellationPolicy) {
            this.cancellationPolicy = cancellationPolicy;
            return this;
        }

        public Builder setReviewUrl(String reviewUrl) {
            this.reviewUrl = reviewUrl;
            return this;
        }

        public Builder setEncryptedChangeId(String encryptedChangeId) {
            this.encryptedChangeId = encryptedChangeId;
            return this;
        }

        public Builder setLastNameOnCard(String lastNameOnCard) {
            this.lastNameOnCard = lastNameOnCard;
            return this;
        }

        public Builder setTagLine(String tagLine) {
            this.tagLine = tagLine;
            return this;
        }

        /**
         * No check that the check-out value is later than the check-in value.
         */
        public Builder setCheckOutDate(long checkOutDate) {
            this.checkOutDate = checkOutDate;
            return this;
        }

        /**
         * Accepts any Map, including null; it is stored as given and later returned as is by
         * getRoomsTextsForMultiroom.
         */
        public Builder setRoomsTextsForMultiroom(Map<String, String> roomsTexts) {
            this.roomsTextsForMultiroom = roomsTexts;
            return this;
        }

        /**
         * The model exposes this flag through isCancellable().
         */
        public Builder setCancellable(boolean isCancellable) {
            this.isCancellable = isCancellable;
            return this;
        }

        /**
         * The model exposes this flag through isChangeable().
         */
        public Builder setChangeable(boolean isChangeable) {
            this.isChangeable = isChangeable;
            return this;
        }

    }
}
