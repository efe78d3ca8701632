package com.norbevia.android.logic.search.model;

import com.fasterxml.jackson.core.type.TypeReference;
import com.norbevia.android.util.CollectionUtils;
import com.norbevia.android.util.DateUtil;
import com.norbevia.android.logic.api.hoteldetails.model.local.LastViewedHotelBean;
import com.norbevia.android.logic.api.search.model.DestinationParams;
import com.norbevia.android.logic.api.search.model.FilterParams;
import com.norbevia.android.logic.api.shortlist.model.ShortListRoom;
import com.norbevia.android.logic.json.JsonParser;
import com.norbevia.android.logic.time.DefaultTimeProvider;
import com.norbevia.android.logic.time.TimeProvider;
import com.norbevia.android.logic.search.model.room.RoomModelFactory;
import com.norbevia.android.logic.search.model.room.SearchRoomModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Mutable builder for SearchModel. Every constructor except the copy constructor starts from
 * defaults computed against the time provider.
 */
public class SearchModelBuilder {

    private List<SearchRoomModel> rooms;
    private boolean pinned;
    private FilterParams filters;
    private DestinationParams destinationData;
    private Date checkInDate;
    private Date checkOutDate;
    private Date minimumCheckInDate;
    private Date maximumCheckInDate;
    private boolean unavailableHotelReported;
    private boolean fromHotelDetails;
    private Long unavailableHotelId;
    private Long hotelId;
    private String rffrid;
    private String sortOrder;
    private String intlidPage;

    private TimeProvider timeProvider;

    /**
     * Default constructor will create an instance with default values.
     */
    public SearchModelBuilder() {
        initialize();
    }

    /**
     * Dates get new Date objects and filters and destination go through their copy constructors.
     * The room list is new but holds the same room objects. Any null date in copyFrom throws
     * NullPointerException. The time provider is not copied.
     */
    public SearchModelBuilder(SearchModel copyFrom) {
        rooms = new ArrayList<>(copyFrom.getRooms());
        filters = new FilterParams(copyFrom.getFilters());
        destinationData = new DestinationParams(copyFrom.getDestinationData());
        checkInDate = new Date(copyFrom.getCheckInDate().getTime());
        checkOutDate = new Date(copyFrom.getCheckOutDate().getTime());
        minimumCheckInDate = new Date(copyFrom.getMinimumCheckInDate().getTime());
        maximumCheckInDate = new Date(copyFrom.getMaximumCheckInDate().getTime());
        unavailableHotelReported = copyFrom.isUnavailableHotelReported();
        fromHotelDetails = copyFrom.isFromHotelDetails();
        unavailableHotelId = copyFrom.getUnavailableHotelId();
        hotelId = copyFrom.getHotelId();
        rffrid = copyFrom.getRffrid();
        sortOrder = copyFrom.getSortOrder();
        intlidPage = copyFrom.getIntlidPage();
    }

    public SearchModelBuilder(TimeProvider timeProvider) {
        // The provider must be stored before initialize so that the default dates are computed
        // from it.
        this.timeProvider = timeProvider;
        initialize();
    }

    /**
     * Create instance of {@link SearchModelBuilder} from {@link LastViewedHotelBean}.
     * 
     * @param hotelBean
     */
    public SearchModelBuilder(LastViewedHotelBean hotelBean) {
        // Defaults are set first; the hotel's destination, rooms, check-in and nights then
        // overwrite them.
        this();
        applyLastViewedHotel(hotelBean);
    }

    /**
     * Create instance of {@link SearchModelBuilder} from {@link LastViewedHotelBean}. Provided time provider will be
     * used inside to calculate default start and end of date ranges instead of {@link DefaultTimeProvider}.
     * 
     * @param hotelBean
     */
    public SearchModelBuilder(LastViewedHotelBean hotelBean, TimeProvider tp) {
        this(tp);
        applyLastViewedHotel(hotelBean);
    }

    /**
     * Falls back lazily to DefaultTimeProvider, so constructors that take no provider still get
     * default dates.
     */
    private TimeProvider getTimeProvider() {
        if (timeProvider == null) {
            timeProvider = new DefaultTimeProvider();
        }
        return timeProvider;
    }

    /**
     * A null parse result becomes an immutable empty list.
     */
    private List<SearchRoomModel> parseRoomsJson(String lastViewedRoomsListJson) {
        List<SearchRoomModel> roomsParsed = null;

        JsonParser jsonDeserializer = new JsonParser();
        List<ShortListRoom> roomList = jsonDeserializer.parse(lastViewedRoomsListJson,
                new TypeReference<List<ShortListRoom>>() {
                });
        if (roomList != null) {
            roomsParsed = SearchRoomModel.fromShortListRooms(roomList);
        }
        else {
            roomsParsed = Collections.emptyList();
        }

        return roomsParsed;
    }

    private void initDefaultRooms() {
        List<SearchRoomModel> roomsNew = new ArrayList<>();
        RoomModelFactory factory = new RoomModelFactory();

        // Runs exactly once, leaving a single default room.
        for (int i = 1; i <= 1; i++) {
            roomsNew.add(factory.getDefaultRoom());
        }
        rooms = roomsNew;
    }

    /**
     * SearchModelbuilder will get initialized with nights = {1}; checkInDate = {today}; checkOutDate = {tomorrow};
     * rooms = {one default room}; filter = { no filter applied }; destination = {empty}.
     */
    private void initialize() {
        // Check-in must be set before setNights, which throws otherwise; checkOutDate is derived
        // from it.
        initMinimumCheckInDate();
        initMaximumCheckInDate();

        setCheckInDate(DateUtil.today(getTimeProvider()));
        setNights(SearchModelConstants.NIGHTS_DEFAULT);
        initDefaultRooms();
        setFilters(new FilterParams());
        setDestinationData(new DestinationParams());
    }

    private void initMaximumCheckInDate() {
        Calendar maxCheckInDate = getTimeProvider().getCalendar();
        // The latest allowed check-in is the provider's current time plus 499 days.
        maxCheckInDate.add(Calendar.DAY_OF_MONTH, SearchModelConstants.MAXIMUM_OFFSET_OF_CHECK_IN_DATE);
        maximumCheckInDate = maxCheckInDate.getTime();
    }

    private void initMinimumCheckInDate() {
        Calendar minCheckInDate = getTimeProvider().getCalendar();
        // The earliest allowed check-in is one day before the provider's current calendar time.
        minCheckInDate.add(Calendar.DAY_OF_MONTH, -1);
        minimumCheckInDate = minCheckInDate.getTime();
    }

    private void applyLastViewedHotel(LastViewedHotelBean hotelBean) {
        destinationData = new DestinationParams();
        destinationData.setHotelId(hotelBean.getHotelId());
        destinationData.setDestinationId(hotelBean.getDestinationId());
        destinationData.setDestination(hotelBean.getHotelName());

        // A null or empty room list falls back to one default room.
        rooms = parseRoomsJson(hotelBean.getRoomsListJson());
        if (CollectionUtils.isEmpty(rooms)) {
            initDefaultRooms();
        }

        // Taken as-is. A null check-in date makes the following setNights throw
        // IllegalStateException.
        checkInDate = hotelBean.getCheckInDate();
        setNights(hotelBean.getNights());
    }

    /**
     * This is the main builder method. It produces new instances of {@link SearchModel}.
     * 
     * @return {@link SearchModel} instance containing all the parameters set through the builder setters.
     */
    public SearchModel build() {
        return new SearchModel(this);
    }

    /**
     * Check if checkOutDate is after than checkInDate with at least 1 day.
     * Otherwise set checkOutDate to tomorrow based on checkInDate.
     * 
     * @return updated Builder object.
     */
    public SearchModelBuilder validateCheckOutDate() {
        // Resets check-out to the day after check-in when the gap is under one day or check-out is
        // not after check-in. For example, check-in and check-out on the same day gives a
        // check-out of check-in plus one day.
        if (DateUtil.daysBetween(checkInDate.getTime(), checkOutDate.getTime()) < 1)  {
            checkOutDate = DateUtil.addDays(checkInDate, 1);
        }
        else {
            if (!checkOutDate.after(checkInDate)) {
                checkOutDate = DateUtil.addDays(checkInDate, 1);
            }
        }
        return this;
    }

    /**
     * Set rooms in search model builder if rooms list isn't {@code null} or empty.
     * 
     * @param rooms
     * @return
     */
    public SearchModelBuilder setRoomsIfNotEmpty(List<SearchRoomModel> rooms) {
        // A null or empty list leaves the current rooms in place.
        if (CollectionUtils.isNotEmpty(rooms)) {
            setRooms(rooms);
        }
        return this;
    }

    /**
     * Set parameter of check in date.
     *
     * @param date
     *            checkInDate
     */
    public SearchModelBuilder setCheckInDate(Date date) {
        this.checkInDate = date;
        return this;
    }

    /**
     * Set parameter of check out date.
     *
     * @param date
     *            checkOutDate
     */
    public SearchModelBuilder setCheckOutDate(Date date) {
        this.checkOutDate = date;
        return this;
    }

    /**
     * Getters for the builder's fields.
     */

    public Date getCheckInDate() {
        return checkInDate;
    }

    public Date getCheckOutDate() {
        return checkOutDate;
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

    /**
     * Set parameter of destination data.
     * 
     * @param destinationData
     *            {@link DestinationParams} instance, containing the destination parameters.
     * @throws IllegalArgumentException
     */
    public SearchModelBuilder setDestinationData(DestinationParams destinationData) {
        // Keeps destinationData non-null, which SearchModel.hashCode dereferences.
        if (destinationData == null) {
            throw new IllegalArgumentException("Destination data cannot be null!");
        }
        this.destinationData = destinationData;
        return this;
    }

    /**
     * Set object containing all the filter parameters.
     * 
     * @param filters
     *            {@link FilterParams} instance.
     * @throws IllegalArgumentException
     */
    public SearchModelBuilder setFilters(FilterParams filters) {
        // Keeps filters non-null, which SearchModel.hashCode dereferences.
        if (filters == null) {
            throw new IllegalArgumentException("Filter params cannot be null!");
        }
        this.filters = filters;
        return this;
    }

    public SearchModelBuilder setFromHotelDetails(boolean fromHotelDetails) {
        // if the previous was from hotel details and the new one isn't, then we are navigating
        // away => mark unavailable hotel as reported
        // a new, repeated hotel details action does NOT count as "navigating away"
        if(this.fromHotelDetails && !fromHotelDetails) {
            // fromHotelDetails stays true here; once it is true, this setter never clears it.
            this.unavailableHotelReported = true;
        } else {
            this.fromHotelDetails = fromHotelDetails;
        }

        return this;
    }

    public SearchModelBuilder setIntlidPage(String intlidPage) {
        this.intlidPage = intlidPage;
        return this;
    }

    public SearchModelBuilder setPinned(boolean pinned) {
        this.pinned = pinned;
        return this;
    }

    public SearchModelBuilder setHotelId(Long hotelId) {
        this.hotelId = hotelId;
        return this;
    }

    /**
     * Set parameter of nights count. Number of nights means difference in days between checkOutDate and checkInDate.
     * When setNights is invoked checkInDate parameter should be set otherwise exception will be thrown. In case of
     * missing checkInDate parameter it can be set to today through SearchModelBuilder.setCheckInDate(DateUtil.today())
     *
     * @param nights
     * @throws IllegalStateException
     *             if {@link #checkInDate} is {@code null}
     */
    public SearchModelBuilder setNights(int nights) {
        if (checkInDate == null) {
            throw new IllegalStateException("Please set check-in date first!");
        }
        // Nights are clamped to 1..NIGHTS_MAX. For example, 0 gives one night and 40 gives 28.
        if (nights < 1) {
            this.checkOutDate = DateUtil.addDays(checkInDate, 1);
        }
        else if (nights > SearchModelConstants.NIGHTS_MAX) {
            this.checkOutDate = DateUtil.addDays(checkInDate, SearchModelConstants.NIGHTS_MAX);
        }
        else {
            this.checkOutDate = DateUtil.addDays(checkInDate, nights);
        }

        return this;
    }

    public SearchModelBuilder setRffrid(String rffrid) {
        this.rffrid = rffrid;
        return this;
    }

    /**
     * Affects only defaults computed afterwards; dates that are already set are not recomputed.
     */
    public void setTimeProvider(TimeProvider tp) {
        timeProvider = tp;
    }

    /**
     * Unlike setRoomsIfNotEmpty, this stores null or empty lists as given.
     */
    public SearchModelBuilder setRooms(List<SearchRoomModel> rooms) {
        this.rooms = rooms;
        return this;
    }

    public SearchModelBuilder setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public SearchModelBuilder setUnavailableHotelId(Long unavailableHotelId) {
        this.unavailableHotelId = unavailableHotelId;
        return this;
    }

    public SearchModelBuilder setUnavailableHotelReported(boolean unavailableHotelReported) {
        this.unavailableHotelReported = unavailableHotelReported;
        return this;
    }
}
