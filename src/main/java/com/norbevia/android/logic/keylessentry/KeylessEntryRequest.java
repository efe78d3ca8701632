/*
 * Carries what KeylessEntryService.request sends for one reservation's key; that service also
 * stores the request by its confirmation number, so findRequest can return it later. The
 * constructor copies each Builder field once, and build can be called again to make further
 * requests from the builder's current values.
 */
package com.norbevia.android.logic.keylessentry;

import java.util.Date;

/**
 * One reservation's request for a keyless room key: who the guest is, which hotel and booking it
 * is for, and the stay's dates. Built once through its Builder; the fields then stay as built.
 */
public class KeylessEntryRequest {

    /**
     * Sent as a query parameter; nothing here checks it against the digits-only rule of
     * KeylessEntryService.isValid.
     */
    private final String reservationId;
    private final String hotelId;
    /**
     * The key under which the service keeps the last request; with null, the request is sent but
     * not stored.
     */
    private final String confirmationNumber;
    /**
     * Not sent by KeylessEntryService.request, which takes the entry id from the server's answer
     * instead.
     */
    private final String entryId;
    private final String firstName;
    private final String lastName;
    /**
     * Preferred by the service when not null; otherwise it joins first and last name with a space
     * and trims, so first "Ana" with no last name gives "Ana".
     */
    private final String guestName;
    private final String phoneNumber;
    /**
     * Sent as yyyy-MM-dd in the device's time zone, or empty when null; the returned entry also
     * reports CHECKED_IN once this moment has passed.
     */
    private final Date checkInDate;
    private final Date checkOutDate;
    private final KeylessAdditionalReservationParams details;

    /**
     * The dates are the caller's Date objects, not copies, so changing one after build changes
     * what the getters return.
     */
    public KeylessEntryRequest(Builder builder) {
        reservationId = builder.reservationId;
        hotelId = builder.hotelId;
        confirmationNumber = builder.confirmationNumber;
        entryId = builder.entryId;
        firstName = builder.firstName;
        lastName = builder.lastName;
        guestName = builder.guestName;
        phoneNumber = builder.phoneNumber;
        checkInDate = builder.checkInDate;
        checkOutDate = builder.checkOutDate;
        details = builder.details;
    }

    public String getReservationId() {
        return reservationId;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getEntryId() {
        return entryId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getGuestName() {
        return guestName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Date getCheckInDate() {
        return checkInDate;
    }

    public Date getCheckOutDate() {
        return checkOutDate;
    }

    /**
     * The guest's details for check-in (name, address, passport), null until given.
     */
    public KeylessAdditionalReservationParams getDetails() {
        return details;
    }

    /**
     * Every field starts null; setters may be called in any order, and a later call overwrites an
     * earlier one.
     */
    public static class Builder {

        private String reservationId;
        private String hotelId;
        private String confirmationNumber;
        private String entryId;
        private String firstName;
        private String lastName;
        private String guestName;
        private String phoneNumber;
        private Date checkInDate;
        private Date checkOutDate;
        private KeylessAdditionalReservationParams details;

        public Builder reservationId(String reservationId) {
            this.reservationId = reservationId;
            return this;
        }

        public Builder hotelId(String hotelId) {
            this.hotelId = hotelId;
            return this;
        }

        public Builder confirmationNumber(String confirmationNumber) {
            this.confirmationNumber = confirmationNumber;
            return this;
        }

        public Builder entryId(String entryId) {
            this.entryId = entryId;
            return this;
        }

        public Builder firstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder lastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder guestName(String guestName) {
            this.guestName = guestName;
            return this;
        }

        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder checkInDate(Date checkInDate) {
            this.checkInDate = checkInDate;
            return this;
        }

        public Builder checkOutDate(Date checkOutDate) {
            this.checkOutDate = checkOutDate;
            return this;
        }

        public Builder details(KeylessAdditionalReservationParams details) {
            this.details = details;
            return this;
        }

        public KeylessEntryRequest build() {
            return new KeylessEntryRequest(this);
        }
    }
}
