/*
 * Keeps the room list UI data for the property page in step with property detail events, and
 * answers rate plan and booking lookups from the latest data. A MediatorLiveData observes the
 * provider's events. When the response differs from the last one, buildRoomUi indexes room images
 * by id, copies the response's fields into this object's state and asks the room mapper to build
 * and enrich the UI model. findRatePlan, createBookingRequest and the state getters all read that
 * stored state: rooms and rates, client token, search model, name, badge, tracking data and the
 * keyless flag. They therefore reflect the last changed event, and the getters return null or
 * false before one arrives.
 */
package com.norbevia.android.presentation.pdp.main.room.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.norbevia.android.logic.api.booking.model.BookingRequest;
import com.norbevia.android.logic.api.hotelimage.model.RoomData;
import com.norbevia.android.logic.api.pdedge.model.Body;
import com.norbevia.android.logic.api.pdedge.model.Data;
import com.norbevia.android.logic.api.pdedge.model.PropertyDescription;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.api.pdedge.model.RatePlan;
import com.norbevia.android.logic.api.pdedge.model.Room;
import com.norbevia.android.logic.api.pdedge.model.RoomsAndRates;
import com.norbevia.android.logic.api.search.service.model.HotelBadge;
import com.norbevia.android.logic.config.ConfigProvider;
import com.norbevia.android.logic.keylessentry.KeylessEntryRepository;
import com.norbevia.android.logic.omniture.data.model.OmnitureData;
import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.presentation.pdp.main.PdpDataProvider;
import com.norbevia.android.presentation.pdp.main.room.mapper.BookingRequestBuilder;
import com.norbevia.android.presentation.pdp.main.room.mapper.RatePlanMapper;
import com.norbevia.android.presentation.pdp.main.room.mapper.RoomMapper;
import com.norbevia.android.presentation.pdp.main.room.uimodel.RoomUiModel;
import com.norbevia.android.util.ValidationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

public class RoomModelImpl extends BaseModel implements RoomModel {

    @NonNull
    private final LiveData<RoomUiModel> roomLiveData;
    @NonNull
    private final PdpDataProvider pdpDataProvider;

    /**
     * Holds the last response seen. Repeated equal responses rebuild nothing and leave every
     * stored field as it was.
     */
    private PropertyDetailsResponse previousDetails;
    /**
     * Rebuilt from scratch for each changed event. Keys are room ids written as decimal strings,
     * so id 42 becomes "42".
     */
    private Map<String, RoomData> roomDataById;
    private final RoomMapper roomMapper;
    private final Provider<BookingRequestBuilder> bookingRequestBuilder;
    private String hotelName;
    private HotelBadge hotelBadge;
    private boolean fromCache;
    private boolean soldOut;
    private OmnitureData omnitureTracker;
    private SearchModel searchModel;
    private String clientToken;
    private RoomsAndRates roomsAndRates;
    private final RatePlanMapper ratePlanMapper;
    private boolean keylessEligible;
    @Nullable
    private KeylessEntryRepository keylessEntryRepository;
    /**
     * Set once at construction. When it is true, isKeyless stays false whatever the repository
     * holds.
     */
    private boolean keylessBlocked;
    private final ConfigProvider configProvider;

    @Override
    public boolean isKeyless() {
        return keylessEligible;
    }

    public RoomModelImpl(@NonNull PdpDataProvider pdpDataProvider, @NonNull RoomMapper roomMapper,
            @NonNull Provider<BookingRequestBuilder> bookingRequestBuilder,
            @NonNull RatePlanMapper ratePlanMapper,
            @Nullable KeylessEntryRepository keylessEntryRepository, boolean keylessBlocked,
            @NonNull ConfigProvider configProvider) {
        this.roomMapper = roomMapper;
        this.bookingRequestBuilder = bookingRequestBuilder;
        this.pdpDataProvider = pdpDataProvider;
        this.ratePlanMapper = ratePlanMapper;
        this.keylessEntryRepository = keylessEntryRepository;
        this.keylessBlocked = keylessBlocked;
        this.configProvider = configProvider;
        this.roomLiveData = initRoomLiveData();
    }

    @NonNull
    private LiveData<RoomUiModel> initRoomLiveData() {
        MediatorLiveData<RoomUiModel> room = new MediatorLiveData<>();
        room.addSource(pdpDataProvider.getEventLiveData(), event -> {
            if (hasDetailsChanged(event)) {
                room.setValue(buildRoomUi(event));
            }
        });
        return room;
    }

    private boolean hasDetailsChanged(@NonNull PropertyDetailsEvent p) {
        boolean changed = !Objects.equals(p.getResponse(), previousDetails);
        previousDetails = p.getResponse();
        return changed;
    }

    @NonNull
    private RoomUiModel buildRoomUi(@NonNull PropertyDetailsEvent p) {
        // The order matters. The map is replaced and filled first, then storeDetails sets
        // roomsAndRates, fromCache, soldOut and hotelBadge, which createUiModel reads. Calling
        // storeDetails after createUiModel would build the UI from the previous event's values.
        roomDataById = new HashMap<>();
        indexRooms(p);
        storeDetails(p);
        RoomUiModel roomUiModel = roomMapper.createUiModel(roomsAndRates, fromCache, soldOut, hotelBadge);
        roomMapper.addRoomData(roomUiModel, roomDataById);
        roomMapper.addDetails(roomUiModel, p);
        return roomUiModel;
    }

    private void indexRooms(@NonNull PropertyDetailsEvent p) {
        // Without images no rooms are indexed, and addRoomData receives an empty map.
        if (p.getImages() != null) {
            Stream.of(p.getImages().getHotel().getRooms()).forEach(this::indexRoom);
        }
    }

    private void indexRoom(@NonNull RoomData roomData) {
        // A later room with the same id replaces the earlier entry.
        roomDataById.put(Long.toString(roomData.getRoomId()), roomData);
    }

    @NonNull
    @Override
    public LiveData<RoomUiModel> getRoomLiveData() {
        return roomLiveData;
    }

    @NonNull
    @Override
    public BookingRequest createBookingRequest(@NonNull RatePlan ratePlan) {
        // Uses the client token and search model stored by the last changed event, and fetches the
        // builder from the Provider on each call.
        return bookingRequestBuilder.get().build(clientToken, ratePlan, searchModel);
    }

    @Nullable
    @Override
    public RatePlan findRatePlan(@NonNull String ratePlanId) {
        // Rooms are searched in order and the first matching rate plan wins. With no stored rooms
        // and rates, the fallback empty list gives the loop nothing to visit, and null is
        // returned.
        for (Room room : Optional.ofNullable(roomsAndRates)
                .map((Function<RoomsAndRates, List<Room>>) RoomsAndRates::getRooms).orElse(new ArrayList<>())) {
            RatePlan match = findMatchingRatePlan(ratePlanId, room.getRatePlans());
            if (ValidationUtils.isNotNull(match)) {
                return match;
            }
        }
        return null;
    }

    @Override
    public String getHotelName() {
        return hotelName;
    }

    @Override
    public HotelBadge getHotelBadge() {
        return hotelBadge;
    }

    @Override
    public OmnitureData getOmnitureTracker() {
        return omnitureTracker;
    }

    @Override
    public void refresh() {
        // Delegates to the provider. Any new response arrives through the event source wired
        // above, not through this call.
        pdpDataProvider.refresh();
    }

    @Override
    public boolean isEnabled() {
        // Reports the config provider's coupon tracking flag rather than any state held by this
        // model.
        return configProvider.isCouponTrackingEnabled();
    }

    @Nullable
    private RatePlan findMatchingRatePlan(@NonNull String ratePlanId, @NonNull List<RatePlan> ratePlansList) {
        return Stream.of(ratePlansList)
                .filter((Predicate<RatePlan>) rp -> matchesRatePlan(ratePlanId, rp))
                .findFirst()
                .orElse(null);
    }

    private boolean matchesRatePlan(@NonNull String ratePlanId, @NonNull RatePlan ratePlan) {
        // Plans are matched on the code that the rate plan mapper derives, so each candidate is
        // mapped during the search.
        return getRatePlanCode(ratePlan).equals(ratePlanId);
    }

    @NonNull
    private String getRatePlanCode(RatePlan ratePlan) {
        return ratePlanMapper.map(ratePlan).getCode();
    }

    private void storeDetails(@NonNull PropertyDetailsEvent p) {
        PropertyDetailsResponse details = p.getResponse();
        // Each value walks from the response to data to body to the field, falling back to null
        // (or false for the two flags) at the first missing link. So a null response after a
        // non-null one clears every response-derived field.
        Optional<Body> getBody = Optional.ofNullable(details)
                .map((Function<PropertyDetailsResponse, Data>) PropertyDetailsResponse::getData)
                .map((Function<Data, Body>) Data::getBody);
        hotelName = getBody
                .map((Function<Body, PropertyDescription>) Body::getPropertyDescription)
                .map((Function<PropertyDescription, String>) PropertyDescription::getName).orElse(null);
        roomsAndRates = getBody.map((Function<Body, RoomsAndRates>) Body::getRoomsAndRates).orElse(null);
        clientToken = getBody
                .map((Function<Body, PropertyDescription>) Body::getPropertyDescription)
                .map((Function<PropertyDescription, String>) PropertyDescription::getClientToken).orElse(null);
        fromCache = Optional.ofNullable(details)
                .map((Function<PropertyDetailsResponse, Boolean>) PropertyDetailsResponse::isFromCache).orElse(false);
        soldOut = Optional.ofNullable(details)
                .map((Function<PropertyDetailsResponse, Boolean>) PropertyDetailsResponse::isSoldOut).orElse(false);
        omnitureTracker = p.getOmnitureData();
        searchModel = p.getSearchModel();
        hotelBadge = getBody.map((Function<Body, HotelBadge>) Body::getHotelBadge).orElse(null);
        // The property id is turned into a string to match the repository's id set. When
        // keylessBlocked is true, the && short-circuits and the repository is not queried.
        keylessEligible = !keylessBlocked
                && keylessEntryRepository.getHotelIds().contains(Long.toString(p.getPropertyId()));
    }

}
