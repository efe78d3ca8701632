/*
 * Loads one reservation for the trip details screen and turns the answer into the card models that
 * the activity reads through the getters. start calls refresh(false). refresh takes the
 * confirmation number from the intent, disposes of any earlier request and asks
 * ReservationDetailsService on the io scheduler, delivering the result on the main thread.
 * onDetailsLoaded stores the answer, rebuilds every model in buildModels, then tells the activity
 * to load, recreate and show its cards. The model fields stay null until the first answer arrives,
 * and each later answer replaces all of them together.
 */
package com.norbevia.android.presentation.trips.details.logic;

import android.location.Location;

import com.norbevia.android.logic.api.currency.model.exchange.CurrencyExchangeResult;
import com.norbevia.android.logic.api.hoteldetails.model.AtAGlance;
import com.norbevia.android.logic.api.hoteldetails.model.AtGlanceSubCategory;
import com.norbevia.android.logic.api.hoteldetails.model.Attribute;
import com.norbevia.android.logic.api.hoteldetails.model.HotelDetails;
import com.norbevia.android.logic.api.reservation.common.model.ReservationState;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.RoomListItem;
import com.norbevia.android.logic.appindexing.TripIndexable;
import com.norbevia.android.logic.geo.GeoCoordinates;
import com.norbevia.android.logic.omniture.tracker.DestinationOmnitureTracker;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.modules.trips.details.subpage.cancellationpolicy.model.TripCancellationPolicyModel;
import com.norbevia.android.presentation.hotel.details.model.HotelDetailsDto;
import com.norbevia.android.presentation.reservationdetails.main.util.TripIndexableBuilder;
import com.norbevia.android.presentation.trips.details.TripLocation;
import com.norbevia.android.presentation.trips.details.cards.concierge.localservices.model.LocalServicesData;
import com.norbevia.android.presentation.trips.details.cards.destination.model.DestinationCardData;
import com.norbevia.android.presentation.trips.details.cards.hero.model.TripHeroCardModel;
import com.norbevia.android.presentation.trips.details.cards.hotel.model.HotelCardModel;
import com.norbevia.android.presentation.trips.details.cards.room.model.RoomCardModel;
import com.norbevia.android.presentation.trips.details.cards.room.model.RoomInfo;
import com.norbevia.android.presentation.trips.details.presenter.TripDetailsActivity;
import com.norbevia.android.presentation.trips.details.subpage.checkin.CheckInInstructions;
import com.norbevia.android.presentation.trips.details.subpage.price_breakdown.model.PriceBreakdownModel;
import com.norbevia.android.presentation.trips.details.subpage.taxicard.model.TaxiCardModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import mobile.client.app.presentation.trips.details.model.AboutHotelViewDto;
import shared.mobile.app.logic.tracking.pdp.model.AboutHotelData;
import shared.mobile.app.presentation.common.ExtraKey;
import shared.mobile.app.presentation.details.about.model.HotelInfo;

/**
 * The trip details screen's data: the reservation that the screen's intent names (its
 * TRIP_DETAILS_MODEL, by confirmation number) is asked of the reservations server, and each card's
 * model is made from the answer (the rooms, the hotel and the stay). Once it has loaded, the screen binds its cards; a failed request
 * goes to the screen's load error.
 */
public class TripDetailsPresenter {

    private final TripDetailsActivity activity;
    private final ReservationDetailsService service;
    private final DestinationOmnitureTracker omnitureTracker;

    /**
     * The running request, kept so that a new refresh can dispose of it before starting another; a
     * disposed request delivers neither result nor error.
     */
    private Disposable request;
    /**
     * The last loaded answer; while it is non-null, refresh(false) only redraws the views and
     * makes no request.
     */
    private ReservationDetails details;

    /**
     * Card models, all rebuilt together in buildModels from each answer and null before the first
     * one.
     */
    private TripHeroCardModel heroInfo;
    private TaxiCardModel tripInfo;
    private PriceBreakdownModel priceInfo;
    private HotelCardModel hotelData;
    private RoomCardModel roomData;
    private DestinationCardData destinationData;
    private LocalServicesData localServicesData;
    private TripReservation reservation;
    private HotelDetailsDto hotelDetailsDto;
    private AboutHotelViewDto aboutHotel;
    private TripIndexable appIndexable;

    public TripDetailsPresenter(TripDetailsActivity activity, ReservationDetailsService service, DestinationOmnitureTracker omnitureTracker) {
        this.activity = activity;
        this.service = service;
        this.omnitureTracker = omnitureTracker;
    }

    public void start() {
        refresh(false);
    }

    /**
     * Asks the server for the reservation. Without force, a reservation already loaded is only
     * shown again. A screen whose intent names no reservation gets the load error at once.
     */
    public void refresh(boolean force) {
        // Without force, an answer already loaded is reused. refresh(true) always goes on to the
        // server, and so does refresh(false) before the first answer.
        if (!force && details != null) {
            activity.refreshViews();
            return;
        }
        // Only the confirmation number of the intent's model is used; every card is built from the
        // server's fresh answer.
        ReservationDetails model = (ReservationDetails) activity.getIntent().getSerializableExtra(ExtraKey.TRIP_DETAILS_MODEL.getKey());
        // A missing model or confirmation number reports a load error with no message, and any
        // request already running is left as it is.
        if (model == null || model.getConfirmationNo() == null) {
            activity.handleLoadError(null, null);
            return;
        }
        // Disposing first means that only the newest request can reach onDetailsLoaded.
        if (request != null) {
            request.dispose();
        }
        // The callbacks run on the main thread, so onDetailsLoaded and the error handler may touch
        // views. The error passes its message, which can be null.
        request = service.getReservationDetails(ReservationDetailsRequest.of(model.getConfirmationNo()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailsLoaded, error -> activity.handleLoadError(null, error.getMessage()));
    }

    public void startTracking() {
        omnitureTracker.trackView();
    }

    /**
     * The answer and the models are set before the activity is notified, so anything the activity
     * reads from the getters during these calls sees the new answer.
     */
    private void onDetailsLoaded(ReservationDetails loaded) {
        details = loaded;
        buildModels(loaded);
        activity.loadReservation();
        activity.recreateActivity();
        activity.showLocalServicesCard();
        activity.showDestinationCard();
    }

    private void buildModels(ReservationDetails d) {
        // A missing hotel becomes an empty HotelDetails, so hotel is never null below and its
        // getters can be called without checks.
        HotelDetails hotel = d.getHotel() != null ? d.getHotel() : new HotelDetails();
        GeoCoordinates location = hotel.getLocation();
        // Missing dates become 0, the epoch: isoDate then gives 1970-01-01 and the index builder
        // gets new Date(0).
        long checkIn = d.getDates() != null && d.getDates().getCheckInDate() != null ? d.getDates().getCheckInDate() : 0;
        long checkOut = d.getDates() != null && d.getDates().getCheckOutDate() != null ? d.getDates().getCheckOutDate() : 0;
        // Upcoming rooms come first and cancelled ones after, so firstRoom is the first upcoming
        // room when there is one, otherwise the first cancelled room.
        List<RoomListItem> rooms = new ArrayList<>();
        if (d.getRooms() != null) {
            if (d.getRooms().getUpcoming() != null) {
                rooms.addAll(d.getRooms().getUpcoming());
            }
            if (d.getRooms().getCancelled() != null) {
                rooms.addAll(d.getRooms().getCancelled());
            }
        }
        RoomListItem firstRoom = rooms.isEmpty() ? null : rooms.get(0);
        // Whenever payment information exists, the names come from the card, even when they are
        // null there; only without payment information is the first room's guest used.
        String firstName = d.getPaymentInformation() != null ? d.getPaymentInformation().getFirstNameOnCard()
                : firstRoom != null ? firstRoom.getFirstName() : null;
        String lastName = d.getPaymentInformation() != null ? d.getPaymentInformation().getLastNameOnCard()
                : firstRoom != null ? firstRoom.getLastName() : null;
        // Keyed by order line guid; a duplicated guid keeps the room type of the last room with
        // it.
        HashMap<String, String> roomNames = new HashMap<>();
        List<RoomInfo> roomInfos = new ArrayList<>();
        boolean cancellableRoom = false;
        for (RoomListItem room : rooms) {
            roomNames.put(room.getOrderLineGuid(), room.getRoomType());
            // Each room's title is its room type, and its segments are always an empty list.
            roomInfos.add(new RoomInfo(room.getRoomType(), guestName(room.getFirstName(), room.getLastName()), room.getPreferences(),
                    room.getAccessibilities() != null ? room.getAccessibilities() : Collections.emptyList(), Collections.emptyList()));
            // One cancellable room in either list is enough to set the flag.
            cancellableRoom |= room.isCancellable();
        }
        String address = hotel.getHotelAddress();
        String localAddress = hotel.getHotelAddressLocalized() != null ? hotel.getHotelAddressLocalized() : address;
        float stars = hotel.getStarRating() != null ? hotel.getStarRating() : 0f;
        String totalPrice = d.getPrice() != null ? d.getPrice().getPrice() : null;
        TripCancellationPolicyModel policy = new TripCancellationPolicyModel();
        policy.setCancellationPolicy(hotel.getCancellationPolicy());

        heroInfo = new TripHeroCardModel();
        heroInfo.setHotelId(hotel.getHotelId());
        heroInfo.setHotelName(hotel.getHotelName());
        heroInfo.setItineraryId(d.getItineraryId());
        heroInfo.setReservationId(d.getConfirmationNo());
        heroInfo.setConfirmationNumber(d.getConfirmationNo());
        heroInfo.setHomeAwayReservationNumber(d.getHomeAwayConfirmationNumber());
        heroInfo.setReservationState(d.getReservationState());
        heroInfo.setAddress(address);
        heroInfo.setLocalAddress(localAddress);
        heroInfo.setLocation(location);
        heroInfo.setStarRating(stars);
        heroInfo.setCheckInDate(checkIn);
        heroInfo.setCheckOutDate(checkOut);
        heroInfo.setArrivalDate(isoDate(checkIn));
        heroInfo.setDepartureDate(isoDate(checkOut));
        heroInfo.setFormattedCheckInDate(displayDate(checkIn));
        heroInfo.setFormattedCheckOutDate(displayDate(checkOut));
        heroInfo.setCheckInTimeText(d.getDates() != null ? d.getDates().getCheckInDateAp() : null);
        heroInfo.setCheckInInstructions(new CheckInInstructions(Collections.emptyList(), null));
        heroInfo.setFirstName(firstName != null ? firstName : "");
        heroInfo.setLastName(lastName != null ? lastName : "");
        heroInfo.setGuestNames(Collections.emptyList());
        // At least one room is reported: 0 rooms gives 1 and 3 rooms give 3.
        heroInfo.setRoomCount(Math.max(rooms.size(), 1));
        heroInfo.setAdultCount(d.getAdults());
        heroInfo.setRoomDescription(firstRoom != null && firstRoom.getRoomType() != null ? firstRoom.getRoomType() : "");
        heroInfo.setRoomNames(roomNames);
        // Needs both an UPCOMING state and at least one cancellable room; a cancellable room on a
        // completed stay does not count.
        heroInfo.setCancellable(d.getReservationState() == ReservationState.UPCOMING && cancellableRoom);
        heroInfo.setTotalPrice(totalPrice);
        heroInfo.setCancellationPolicy(policy);

        tripInfo = new TaxiCardModel();
        tripInfo.setHotelName(hotel.getHotelName());
        tripInfo.setAddress(localAddress);
        tripInfo.setRating(stars);
        tripInfo.setPhoneNumber(hotel.getPhoneNumber());
        tripInfo.setImage(hotel.getThumbnailImageURL());

        priceInfo = new PriceBreakdownModel();
        priceInfo.setHotelName(hotel.getHotelName());
        priceInfo.setCheckInDate(displayDate(checkIn));
        priceInfo.setCheckOutDate(displayDate(checkOut));
        // Reads the hero's names after their empty-string defaults, so no "null" appears; with
        // both names missing the guest name is a single space.
        priceInfo.setGuestName(heroInfo.getFirstName() + " " + heroInfo.getLastName());
        priceInfo.setTotalPrice(totalPrice);
        priceInfo.setRooms(Collections.emptyList());

        // The last argument is true only when the hotel has a map URL.
        hotelData = new HotelCardModel(hotel.getHotelName(), address, hotel.getGuestRating(), 0, Collections.emptyList(),
                Collections.emptyList(), hotel.getHotelMapUrl() != null);
        roomData = new RoomCardModel(roomInfos);
        destinationData = new DestinationCardData(d.getDestinationName(), Collections.emptyList(), 0);
        // An android Location starts at 0.0, 0.0, and it keeps those values unless both
        // coordinates are present.
        Location subject = new Location("trip");
        if (location != null && location.getLatitude() != null && location.getLongitude() != null) {
            subject.setLatitude(location.getLatitude());
            subject.setLongitude(location.getLongitude());
        }
        localServicesData = new LocalServicesData(subject, Collections.emptyList());
        // The currency is always null here, and the directions address is the hotel's map URL.
        reservation = new TripReservation(d.getReservationState(), null, address, hotel.getHotelMapUrl(), hotel.getHotelName(), location);
        hotelDetailsDto = new HotelDetailsDto();
        aboutHotel = aboutHotel(hotel);

        TripIndexableBuilder indexBuilder = new TripIndexableBuilder(activity);
        indexBuilder.setHotelName(hotel.getHotelName());
        indexBuilder.setReservationState(d.getReservationState());
        indexBuilder.setCheckInDate(new Date(checkIn));
        indexBuilder.setCheckOutDate(new Date(checkOut));
        indexBuilder.setItineraryId(d.getItineraryId());
        // The raw last name, which may be null, unlike the hero's empty-string default.
        indexBuilder.setCardHolderLastName(lastName);
        appIndexable = indexBuilder.build();
    }

    /**
     * The about-the-hotel pages' facts, from what the answer tells of the hotel: its address, as a
     * key fact under its name.
     */
    private static AboutHotelViewDto aboutHotel(HotelDetails hotel) {
        AtGlanceSubCategory<Attribute> keyFacts = new AtGlanceSubCategory<>();
        // Without an address the key facts are empty; otherwise there is one attribute titled with
        // the hotel name, which may itself be null, and the address as its only value.
        keyFacts.setItems(hotel.getHotelAddress() == null ? Collections.<Attribute>emptyList()
                : Collections.singletonList(new Attribute(hotel.getHotelName(), Collections.singletonList(hotel.getHotelAddress()))));
        AtAGlance atAGlance = new AtAGlance();
        atAGlance.setKeyFactsAttributes(keyFacts);
        HotelInfo info = new HotelInfo();
        info.setAtAGlance(atAGlance);
        return new AboutHotelViewDto(info);
    }

    private static String guestName(String firstName, String lastName) {
        // ("A", null) gives "A", (null, "B") gives "B", ("A", "B") gives "A B", and both null
        // gives null.
        return firstName == null ? lastName : lastName == null ? firstName : firstName + " " + lastName;
    }

    private static String isoDate(long millis) {
        // A new formatter on each call, with a fixed locale and UTC: 86400000 ms gives 1970-01-02
        // on every device.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static String displayDate(long millis) {
        // Medium style in the device's default locale, in UTC like isoDate, so a date shows the
        // same day in every time zone.
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    public TripHeroCardModel getHeroInfo() {
        return heroInfo;
    }

    /**
     * The taxi card's model, which the hero card opens.
     */
    public TaxiCardModel getTripInfo() {
        return tripInfo;
    }

    public PriceBreakdownModel getPriceInfo() {
        return priceInfo;
    }

    public HotelCardModel getHotelData() {
        return hotelData;
    }

    public RoomCardModel getRoomData() {
        return roomData;
    }

    public DestinationCardData getDestinationData() {
        return destinationData;
    }

    public LocalServicesData getLocalServicesData() {
        return localServicesData;
    }

    /**
     * No exchange rates are served: null, so the destination card shows no currency.
     */
    public CurrencyExchangeResult getCurrencyExchange() {
        return null;
    }

    public AboutHotelData getOmnitureData() {
        // A new, empty tracking object on each call.
        return new AboutHotelData();
    }

    /**
     * The hotel's place, named by its address.
     */
    public TripLocation getLocation() {
        // reservation is null until the first answer, so this and getHotelName must only be called
        // after loading. Missing coordinates give 0, 0.
        GeoCoordinates location = reservation.getLatLng();
        boolean known = location != null && location.getLatitude() != null && location.getLongitude() != null;
        return new TripLocation(reservation.getAddress(), known ? location.getLatitude() : 0,
                known ? location.getLongitude() : 0);
    }

    public String getHotelName() {
        return reservation.getHotelName();
    }

    public TripReservation getReservation() {
        return reservation;
    }

    /**
     * The about-the-hotel pages' facts; null until the reservation has loaded.
     */
    public AboutHotelViewDto getAboutHotelViewDto() {
        return aboutHotel;
    }

    public HotelDetailsDto getHotelDetailsDto() {
        return hotelDetailsDto;
    }

    public TripIndexable getAppIndexable() {
        return appIndexable;
    }
}
