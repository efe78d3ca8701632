/*
 * Models one reservation's details as a Serializable object graph. ReservationDetails holds the
 * top-level identifiers, dates, price, hotel and payment data, and its Roomlist splits the rooms
 * into upcoming and cancelled RoomListItem lists. Each RoomListItem carries its own guest data,
 * status and per-night prices through the nested NightlyPrice type. Every class is a getter/setter
 * holder with no validation or derived values, so what a setter stores is what the getter returns.
 * Java serialization of an instance succeeds only if the referenced HotelDetails,
 * PaymentInformation, ReservationState and price-detail objects are serializable as well.
 */
package com.norbevia.android.modules.reservation.details.model.remote.model;

import com.norbevia.android.modules.common.model.price.PriceDetails;
import com.norbevia.android.modules.hoteldetails.model.HotelDetails;
import com.norbevia.android.modules.reservation.common.model.ReservationState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReservationDetails implements Serializable {

    public static class Roomlist implements Serializable {

        /**
         * Both lists start empty rather than null, so getUpcoming and getCancelled return a usable
         * list until a setter replaces it. A setter given null makes the getter return null.
         */
        private List<RoomListItem> upcoming = new ArrayList<RoomListItem>();

        private List<RoomListItem> cancelled = new ArrayList<RoomListItem>();

        public List<RoomListItem> getUpcoming() {
            return upcoming;
        }

        public void setUpcoming(List<RoomListItem> upcoming) {
            this.upcoming = upcoming;
        }

        public List<RoomListItem> getCancelled() {
            return cancelled;
        }

        /**
         * The setters keep the caller's list reference, so later changes the caller makes to that
         * list show through the getters.
         */
        public void setCancelled(List<RoomListItem> cancelled) {
            this.cancelled = cancelled;
        }

        public static class RoomListItem implements Serializable {

            /**
             * The enum is private, so code outside RoomListItem cannot name these constants even
             * though getStatus and setStatus are public. Java serialization stores an enum by its
             * constant name, so renaming a constant makes previously serialized instances fail to
             * restore.
             */
            private enum ReservationStateRemote {
                CANCELLED, PENDING, CONFIRMED, DELETED, ERROR, UNCORFIRMED, UNKNOWN
            };

            private String confirmationId;
            /**
             * This status is per room and uses the local enum, separate from the outer
             * reservationState. It is null until set.
             */
            private ReservationStateRemote status;
            /**
             * Primitive booleans default to false, so a room counts as neither changeable nor
             * cancellable until the setters say otherwise.
             */
            private boolean changeable;
            private boolean cancellable;
            private String roomType;
            private String lastName;
            private String firstName;
            /**
             * Counts default to 0 and are stored as given, with no check that they are
             * non-negative or agree with the guests string.
             */
            private int totalAdults;
            private int totalChildren;
            private String guests;
            private String preferences;
            /**
             * Unlike the Roomlist lists, accessibilities and nightlyPrice have no initializer and
             * stay null until set.
             */
            private List<String> accessibilities;
            private List<NightlyPrice> nightlyPrice;

            /**
             * Per-night entry for a room, holding the date and price as strings plus a structured
             * PriceDetails.PriceDetailsReservationRooms breakdown. It is a separate type from
             * ReservationNightlyPrice, which the reservation-level ReservationPrice uses.
             */
            public static class NightlyPrice implements Serializable {

                private String date;
                private String nightlyPrice;
                private PriceDetails.PriceDetailsReservationRooms nightlyPriceDetails;

                public String getNightlyPrice() {
                    return nightlyPrice;
                }

                public void setNightlyPrice(String nightlyPrice) {
                    this.nightlyPrice = nightlyPrice;
                }

                public PriceDetails.PriceDetailsReservationRooms getNightlyPriceDetails() {
                    return nightlyPriceDetails;
                }

                public void setNightlyPriceDetails(PriceDetails.PriceDetailsReservationRooms nightlyPriceDetails) {
                    this.nightlyPriceDetails = nightlyPriceDetails;
                }

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

            }

            public String getConfirmationId() {
                return confirmationId;
            }

            public void setConfirmationId(String confirmationId) {
                this.confirmationId = confirmationId;
            }

            public ReservationStateRemote getStatus() {
                return status;
            }

            public void setStatus(ReservationStateRemote status) {
                this.status = status;
            }

            public boolean isCancellable() {
                return cancellable;
            }

            public void setCancellable(boolean cancellable) {
                this.cancellable = cancellable;
            }

            public String getRoomType() {
                return roomType;
            }

            public void setRoomType(String roomType) {
                this.roomType = roomType;
            }

            public String getLastName() {
                return lastName;
            }

            public void setLastName(String lastName) {
                this.lastName = lastName;
            }

            public String getFirstName() {
                return firstName;
            }

            public void setFirstName(String firstName) {
                this.firstName = firstName;
            }

            public int getTotalAdults() {
                return totalAdults;
            }

            public void setTotalAdults(int totalAdults) {
                this.totalAdults = totalAdults;
            }

            public int getTotalChildren() {
                return totalChildren;
            }

            public void setTotalChildren(int totalChildren) {
                this.totalChildren = totalChildren;
            }

            public String getGuests() {
                return guests;
            }

            public void setGuests(String guests) {
                this.guests = guests;
            }

            public String getPreferences() {
                return preferences;
            }

            public void setPreferences(String preferences) {
                this.preferences = preferences;
            }

            public List<String> getAccessibilities() {
                return accessibilities;
            }

            public void setAccessibilities(List<String> accessibilities) {
                this.accessibilities = accessibilities;
            }

            public List<NightlyPrice> getNightlyPrice() {
                return nightlyPrice;
            }

            public void setNightlyPrice(List<NightlyPrice> nightlyPrice) {
                this.nightlyPrice = nightlyPrice;
            }

            public boolean isChangeable() {
                return changeable;
            }

            public void setChangeable(boolean changeable) {
                this.changeable = changeable;
            }

        }

    }

    /**
     * Boxed Long, so a missing reward stays null rather than becoming 0.
     */
    private Long reward;

    /**
     * The reservation carries two independent status fields, this typed ReservationState and the
     * reservationStatus string, and neither setter updates the other.
     */
    private ReservationState reservationState;

    private String itineraryId;

    private String confirmationNo;

    private String lastUpdated;

    private ReservationDates dates;

    private ReservationPrice price;

    private String roomAmount;

    private HotelDetails hotel;

    private String reservationStatus;

    /**
     * Null until setRooms is called, because the empty upcoming and cancelled lists only exist
     * once a Roomlist has been created.
     */
    private Roomlist rooms;

    private PaymentInformation paymentInformation;

    public String getItineraryId() {
        return itineraryId;
    }

    /**
     * The parameter name differs from the field, but the value is stored as the itinerary id that
     * getItineraryId returns.
     */
    public void setItineraryId(String reservationNo) {
        this.itineraryId = reservationNo;
    }

    public String getConfirmationNo() {
        return confirmationNo;
    }

    public void setConfirmationNo(String confirmationNo) {
        this.confirmationNo = confirmationNo;
    }

    public ReservationDates getDates() {
        return dates;
    }

    public void setDates(ReservationDates detailsDates) {
        this.dates = detailsDates;
    }

    public ReservationPrice getPrice() {
        return price;
    }

    public void setPrice(ReservationPrice price) {
        this.price = price;
    }

    public String getRoomAmount() {
        return roomAmount;
    }

    public void setRoomAmount(String roomAmount) {
        this.roomAmount = roomAmount;
    }

    public Long getReward() {
        return reward;
    }

    public void setReward(Long reward) {
        this.reward = reward;
    }

    public HotelDetails getHotel() {
        return hotel;
    }

    public void setHotel(HotelDetails hotel) {
        this.hotel = hotel;
    }

    public ReservationState getReservationState() {
        return reservationState;
    }

    public void setReservationState(ReservationState reservationState) {
        this.reservationState = reservationState;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getReservationStatus() {
        return reservationStatus;
    }

    public void setReservationStatus(String status) {
        this.reservationStatus = status;
    }

    public Roomlist getRooms() {
        return rooms;
    }

    public void setRooms(Roomlist rooms) {
        this.rooms = rooms;
    }

    public PaymentInformation getPaymentInformation() {
        return paymentInformation;
    }

    public void setPaymentInformation(PaymentInformation paymentInformation) {
        this.paymentInformation = paymentInformation;
    }

}
