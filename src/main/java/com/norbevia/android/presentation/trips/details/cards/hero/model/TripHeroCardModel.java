package com.norbevia.android.presentation.trips.details.cards.hero.model;

import com.norbevia.android.logic.api.reservation.common.model.ReservationState;
import com.norbevia.android.logic.geo.GeoCoordinates;
import com.norbevia.android.modules.trips.details.subpage.cancellationpolicy.model.TripCancellationPolicyModel;
import com.norbevia.android.presentation.trips.details.cards.room.model.MultiSegmentInfo;
import com.norbevia.android.presentation.trips.details.subpage.checkin.CheckInInstructions;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * What the trip's hero card shows of the reservation: the hotel, the stay, the guests, the price
 * and what can be done with it. Dates are in milliseconds since the epoch.
 */
@Data
public class TripHeroCardModel implements Serializable {

    private String hotelId;
    private String hotelName;
    private String itineraryId;
    private String reservationId;
    private String confirmationNumber;
    private String homeAwayReservationNumber;
    private ReservationState reservationState;
    private String address;
    /** The address in the local language, for the taxi driver. */
    private String localAddress;
    private GeoCoordinates location;
    private float starRating;
    /** A rating shown as a number rather than as stars. */
    private boolean textRating;
    private long checkInDate;
    private long checkOutDate;
    private String arrivalDate;
    private String departureDate;
    private String formattedCheckInDate;
    private String formattedCheckOutDate;
    private String checkInTimeText;
    private CheckInInstructions checkInInstructions;
    private String firstName;
    private String lastName;
    private List<String> guestNames;
    private int roomCount;
    private int adultCount;
    private int childCount;
    private String roomDescription;
    /** Room id to its text, for the room picker of a multi-room booking. */
    private Map<String, String> roomNames;
    private boolean mixedRate;
    private MultiSegmentInfo segmentInfo;
    private boolean partiallyCancelled;
    private boolean cancellable;
    private String totalPrice;
    private float welcomeRewardsNights;
    private TripCancellationPolicyModel cancellationPolicy;
    private String reviewLink;

    public boolean hasTextRating() {
        return textRating;
    }

    /**
     * The hotel's position, the same as getLocation().
     */
    public GeoCoordinates getHotelLocation() {
        return location;
    }
}
