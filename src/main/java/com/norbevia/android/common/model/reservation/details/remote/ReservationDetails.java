/*
 * Serializable holder for one reservation's detail data, filled through setters and read through
 * getters. The one derived value is getRoomItem, which takes this reservation's confirmationNo and
 * finds the matching entry in the Roomlist held in rooms. The search checks the upcoming list
 * before the cancelled one. Both confirmationNo and rooms must be set before that call to get a
 * match.
 */
package com.norbevia.android.common.model.reservation.details.remote;

import com.norbevia.android.logic.api.reservation.details.model.remote.model.PaymentInformation;


import com.norbevia.common.model.reservation.details.remote.ReservationRoom;
import com.norbevia.android.modules.common.model.price.PriceDetails.PriceDetailsReservationRooms;
import com.norbevia.android.common.model.reservation.common.remote.ReservationState;

import java.io.Serializable;
import java.util.List;

public class ReservationDetails implements Serializable {

    /**
     * Together with confirmationNo, identifies the reservation; confirmationNo is also the key
     * getRoomItem uses to search rooms.
     */
    private String itineraryId;
    private String confirmationNo;
    private HotelDetails hotel;
    private ReservationDates dates;
    private ReservationPrice price;
    /**
     * Kept as text, not a number; nothing in this class parses it.
     */
    private String roomAmount;
    /**
     * A single ReservationRoom, separate from rooms, which holds per-room entries split into
     * upcoming and cancelled.
     */
    private ReservationRoom room;
    /**
     * A boxed Long, so it stays null when no value was set.
     */
    private Long reward;
    private ReservationState reservationState;
    private String lastUpdated;
    private String reservationStatus;
    private String samsungWalletTicketId;
    private PaymentInformation paymentInformation;
    /**
     * Read by getRoomItem; when null, getRoomItem returns a fresh fallback item instead of
     * searching.
     */
    private Roomlist rooms;

    public String getItineraryId() {
        return itineraryId;
    }

    public void setItineraryId(String itineraryId) {
        this.itineraryId = itineraryId;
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

    public void setDates(ReservationDates dates) {
        this.dates = dates;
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

    public ReservationRoom getRoom() {
        return room;
    }

    public void setRoom(ReservationRoom room) {
        this.room = room;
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

    public void setReservationStatus(String reservationStatus) {
        this.reservationStatus = reservationStatus;
    }

    public Roomlist getRooms() {
        return rooms;
    }

    public void setRooms(Roomlist rooms) {
        this.rooms = rooms;
    }

    public String getSamsungWalletTicketId() {
        return samsungWalletTicketId;
    }

    public void setSamsungWalletTicketId(String samsungWalletTicketId) { this.samsungWalletTicketId = samsungWalletTicketId; }

    public PaymentInformation getPaymentInformation() {
        return paymentInformation;
    }

    public void setPaymentInformation(PaymentInformation paymentInformation) {
        this.paymentInformation = paymentInformation;
    }

    public Roomlist.RoomListItem getRoomItem() {
        // The fallback item is built on every call but returned only when rooms is null. Setting
        // cancellable to false matches the boolean default, so callers reading getCancellable on
        // it see false.
        Roomlist.RoomListItem emptyRoomItem = new Roomlist.RoomListItem();
        emptyRoomItem.setCancellable(false);
        // With rooms set but no entry matching, the result is null, not the fallback item, so
        // callers get either null or the empty item depending on which case applies. With rooms
        // set, confirmationNo must be non-null, because findByConfirmationId calls
        // equalsIgnoreCase on it.
        return getRooms() != null ? getRooms().findByConfirmationId(getConfirmationNo()) : emptyRoomItem;
    }

    /**
     * Splits a reservation's room entries into two lists, upcoming and cancelled. Each list stays
     * null until its setter is called.
     */
    public static class Roomlist implements Serializable {
        private List<RoomListItem> upcoming;
        private List<RoomListItem> cancelled;

        public List<RoomListItem> getUpcoming() {
            return upcoming;
        }

        // Looks in the upcoming rooms first, then in the cancelled ones; null if none matches.
        public final RoomListItem findByConfirmationId(String confirmationId) {
            // Preconditions: confirmationId and the upcoming list must be non-null, and the
            // cancelled list too whenever no upcoming entry matches. Matching ignores case, so
            // "ab12" finds an entry with confirmationId "AB12".
            RoomListItem result = null;

            // The first matching upcoming entry wins and ends the loop, so later duplicates with
            // the same id are never returned.
            for (RoomListItem roomListItem : getUpcoming()) {
                if (confirmationId.equalsIgnoreCase(roomListItem.getConfirmationId())) {
                    result = roomListItem;
                    break;
                }
            }

            // The cancelled list is searched only when no upcoming entry matched. There a match is
            // returned at once, and if none matches the method falls through to return the null
            // result.
            if (result == null) {
                for (RoomListItem roomListItem : getCancelled()) {
                    if (confirmationId.equalsIgnoreCase(roomListItem.getConfirmationId())) {
                        return roomListItem;
                    }
                }
            }
            return result;
        }

        public void setUpcoming(List<RoomListItem> upcoming) {
            this.upcoming = upcoming;
        }

        public List<RoomListItem> getCancelled() {
            return cancelled;
        }

        public void setCancelled(List<RoomListItem> cancelled) {
            this.cancelled = cancelled;
        }

        /**
         * One room within a reservation. The primitive fields default to false or 0 when the
         * source leaves them unset, so totalAdults of 0 cannot be told apart from a missing value.
         */
        public static class RoomListItem implements Serializable {
            private String confirmationId;
            private ReservationStateRemote status;
            /**
             * getRoomItem's fallback item sets this to false explicitly.
             */
            private boolean cancellable;
            private String roomType;
            private String lastName;
            private String firstName;
            private int totalAdults;
            private int totalChildren;
            private String guests;
            private String preferences;
            private List<String> accessibilities;
            /**
             * Unlike ReservationPrice's list, each entry here can carry structured price details
             * alongside the price text.
             */
            private List<NightlyPrice> nightlyPrice;
            private boolean changeable;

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

            public final boolean getCancellable() {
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

            public final boolean getChangeable() {
                return this.changeable;
            }

            public void setChangeable(boolean changeable) {
                this.changeable = changeable;
            }

            /**
             * Price of one night for this room: the amount as text, structured details, and the
             * date as text.
             */
            public static class NightlyPrice implements Serializable {
                private String nightlyPrice;
                private PriceDetailsReservationRooms nightlyPriceDetails;
                private String date;

                public String getNightlyPrice() {
                    return  nightlyPrice;
                }

                public void setNightlyPrice(String nightlyPrice) {
                    this.nightlyPrice = nightlyPrice;
                }

                public PriceDetailsReservationRooms getNightlyPriceDetails() {
                    return nightlyPriceDetails;
                }

                public void setNightlyPriceDetails(PriceDetailsReservationRooms nightlyPriceDetails) {
                    this.nightlyPriceDetails = nightlyPriceDetails;
                }

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }
            }

            /**
             * Package-private, so code outside this package cannot name these constants, even
             * though getStatus is public.
             */
            enum ReservationStateRemote {
                CANCELLED, PENDING, CONFIRMED, DELETED, ERROR, UNCORFIRMED, UNKNOWN
            }
        }
    }
}
