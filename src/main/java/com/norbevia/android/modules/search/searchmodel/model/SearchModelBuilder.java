/*
 * Collects the fields of a SearchModel with defaults and validation, then build() passes the
 * builder itself to SearchModel's constructor, which reads everything through the getters. The
 * no-argument and time-provider constructors run initDefaults: a check-in range anchored on the
 * provider's current time, check-in today, the default night count, default rooms and empty
 * filters and destination. The copy constructor instead duplicates an existing model and skips
 * defaults, and the last-viewed-hotel constructor applies defaults first and then overrides
 * destination, rooms and dates. Check-in must be set before setNights, which derives check-out
 * from it.
 */
package com.norbevia.android.modules.search.searchmodel.model;

import android.content.Context;

import com.norbevia.android.modules.common.model.time.CurrentTimeProvider;
import com.norbevia.android.modules.common.model.time.CurrentTimeProviderImpl;
import com.norbevia.android.modules.hoteldetails.model.local.LastViewedHotelBean;
import com.norbevia.android.modules.search.util.RoomConfigReader;
import com.norbevia.android.modules.search.util.RoomJsonParser;
import com.norbevia.android.modules.search.model.DestinationParams;
import com.norbevia.android.modules.search.model.FilterParams;
import com.norbevia.android.modules.search.searchmodel.model.room.RoomModelFactory;
import com.norbevia.android.modules.search.searchmodel.model.room.SearchRoomModel;
import com.norbevia.android.util.DateUtils;
import com.norbevia.android.common.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SearchModelBuilder {
    private List<SearchRoomModel> rooms;
    private FilterParams filters;
    private DestinationParams destinationData;
    private Date checkInDate;
    private Date checkOutDate;
    private Date minimumCheckInDate;
    private Date maximumCheckInDate;
    private boolean unavailableHotelReported;
    private boolean fromHotelDetails;
    private Long unavailableHotelId;
    private String sortOrder;

    /**
     * Created lazily by getTimeProvider when null, so builders built without one, including
     * copies, use CurrentTimeProviderImpl.
     */
    private CurrentTimeProvider timeProvider;

    public SearchModelBuilder() {
        initDefaults();
    }

    /**
     * The provider is stored before initDefaults so the default check-in date and range come from
     * it rather than the lazily created default.
     */
    public SearchModelBuilder(CurrentTimeProvider timeProvider) {
        this.timeProvider = timeProvider;
        initDefaults();
    }

    /**
     * Copies the four dates into new Date objects and the room list into a new list (the room
     * objects themselves are shared); the old model's four dates must be non-null, and no defaults
     * are applied.
     */
    public SearchModelBuilder(final SearchModel old) {
        rooms = new ArrayList<SearchRoomModel>(old.getRooms());
        filters = new FilterParams(old.getFilters());
        destinationData = new DestinationParams(old.getDestinationData());
        checkInDate = new Date(old.getCheckInDate().getTime());
        checkOutDate = new Date(old.getCheckOutDate().getTime());
        minimumCheckInDate = new Date(old.getMinimumCheckInDate().getTime());
        maximumCheckInDate = new Date(old.getMaximumCheckInDate().getTime());
        unavailableHotelReported = old.getUnavailableHotelReported();
        fromHotelDetails = old.getFromHotelDetails();
        unavailableHotelId = old.getUnavailableHotelId();
        sortOrder = old.getSortOrder();
    }

    /**
     * Defaults fill every field first; applyLastViewedHotel then replaces destination, rooms,
     * check-in and check-out, while the check-in range and filters keep their defaults.
     */
    public SearchModelBuilder(final LastViewedHotelBean lastViewedHotelBean) {
        this(); //use the default constructor
        applyLastViewedHotel(lastViewedHotelBean);
    }

    public SearchModelBuilder setCheckInDate(final Date date) {
        this.checkInDate = date;
        return this;
    }

    public SearchModelBuilder setCheckOutDate(final Date date) {
        this.checkOutDate = date;
        return this;
    }

    public SearchModelBuilder setSortOrder(final String sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public SearchModelBuilder setUnavailableHotelId(final Long unavailableHotelId) {
        this.unavailableHotelId = unavailableHotelId;
        return this;
    }

    public SearchModelBuilder setUnavailableHotelReported(final boolean unavailableHotelReported) {
        this.unavailableHotelReported = unavailableHotelReported;
        return this;
    }

    public SearchModelBuilder setRooms(final List<SearchRoomModel> rooms) {
        this.rooms = rooms;
        return this;
    }

    /**
     * Clamps the count to NIGHTS_MIN..NIGHTS_MAX and sets check-out that many days after check-in;
     * with check-in day D, nights 0 gives D+1 and nights 40 gives D+28. Throws if check-in is
     * still null.
     */
    public SearchModelBuilder setNights(final int nights) {
        if (this.checkInDate == null) {
            throw new IllegalStateException("Please set check-in date first!");
        }
        if (nights < SearchModelConstants.NIGHTS_MIN) {
            this.checkOutDate = DateUtils.addDays(this.checkInDate, SearchModelConstants.NIGHTS_MIN);
        } else if (nights > SearchModelConstants.NIGHTS_MAX) {
            this.checkOutDate = DateUtils.addDays(this.checkInDate, SearchModelConstants.NIGHTS_MAX);
        } else {
            this.checkOutDate = DateUtils.addDays(this.checkInDate, nights);
        }
        return this;
    }

    /**
     * In the true-to-false case fromHotelDetails itself stays true, so once set it returns to
     * false only through clearFromHotelDetails.
     */
    public SearchModelBuilder setFromHotelDetails(final boolean fromHotelDetails) {

        //leaving hotel details marks the unavailable hotel as reported instead of clearing the flag
        if (this.fromHotelDetails && !fromHotelDetails){
            this.unavailableHotelReported = true;
        } else {
            this.fromHotelDetails = fromHotelDetails;
        }

        return this;
    }

    public SearchModelBuilder clearFromHotelDetails() {
        this.fromHotelDetails = false;
        return this;
    }

    public SearchModelBuilder setDestinationData(final DestinationParams destinationData) {
        if (destinationData == null) {
            throw new IllegalArgumentException("Destination data cannot be null!");
        }
        this.destinationData = destinationData;
        return this;
    }

    public SearchModelBuilder setFilters(final FilterParams filters) {
        if (filters == null) {
            throw new IllegalArgumentException("Filter params cannot be null!");
        }
        this.filters = filters;
        return this;
    }

    /**
     * Builds one room per configured index from its adult count, child count and child ages; the
     * built list replaces rooms only when ObjectUtils.isNotEmpty accepts it, so a room count of
     * zero leaves the current rooms in place.
     */
    public SearchModelBuilder loadRoomsFromContext(final Context context) {
        int roomCount = RoomConfigReader.getRoomCount(context);
        List<SearchRoomModel> rooms = new ArrayList<SearchRoomModel>();

        for (int roomIndex = 0; roomIndex < roomCount; roomIndex++) {
            int adults = RoomConfigReader.getAdultCount(context, roomIndex);
            int children = RoomConfigReader.getChildCount(context, roomIndex);
            List<Integer> childrenAges = RoomConfigReader.getChildrenAges(context, roomIndex);
            SearchRoomModel searchRoomModel = new SearchRoomModel(adults, children);
            searchRoomModel.setChildrenAges(childrenAges);
            rooms.add(searchRoomModel);
        }

        if (ObjectUtils.isNotEmpty(rooms)) {
            this.setRooms(rooms);
        }

        return this;
    }

    /**
     * A check-out on or before check-in becomes check-in plus one day; a later check-out is kept.
     * Both dates must be non-null.
     */
    public SearchModelBuilder ensureValidCheckOutDate() {
        if (!checkOutDate.after(checkInDate)) {
            checkOutDate = DateUtils.addDays(checkInDate, 1);
        }

        return this;
    }

    public SearchModel build() {
        return new SearchModel(this);
    }

    /**
     * Order matters: check-in must be set before setNights, which throws without it and derives
     * check-out from it.
     */
    private void initDefaults() {
        initMinimumCheckInDate();
        initMaximumCheckInDate();
        this.setCheckInDate(DateUtils.getToday(getTimeProvider()));
        this.setNights(SearchModelConstants.NIGHTS_DEFAULT);
        this.createDefaultRooms();
        this.setFilters(new FilterParams());
        this.setDestinationData(new DestinationParams());
    }

    /**
     * Fills the list with ROOMS_DEFAULT rooms, each a separate object from
     * RoomModelFactory.getDefaultRoom().
     */
    private void createDefaultRooms() {
        List<SearchRoomModel> rooms = new ArrayList<SearchRoomModel>();
        RoomModelFactory roomModelFactory = new RoomModelFactory();

        for (int i = 0; i < SearchModelConstants.ROOMS_DEFAULT; i++) {
            rooms.add(roomModelFactory.getDefaultRoom());
        }

        this.setRooms(rooms);
    }

    /**
     * Uses the provider's current time shifted by MINIMUM_OFFSET_OF_CHECK_IN_DATE - 1 days; with
     * offset 0 that is one day before now, keeping the time of day.
     */
    private void initMinimumCheckInDate() {
        Calendar calendar = getTimeProvider().getCurrentTime();
        calendar.add(Calendar.DATE, SearchModelConstants.MINIMUM_OFFSET_OF_CHECK_IN_DATE - 1);
        minimumCheckInDate = calendar.getTime();
    }

    /**
     * Shifts the current time forward by MAXIMUM_OFFSET_OF_CHECK_IN_DATE, 499 days.
     */
    private void initMaximumCheckInDate() {
        Calendar calendar = getTimeProvider().getCurrentTime();
        calendar.add(Calendar.DATE, SearchModelConstants.MAXIMUM_OFFSET_OF_CHECK_IN_DATE);
        maximumCheckInDate = calendar.getTime();
    }

    /**
     * The destination becomes a fresh DestinationParams carrying only the bean's hotel and
     * destination ids, so any default destination values are dropped.
     */
    private void applyLastViewedHotel(final LastViewedHotelBean lastViewedHotelBean) {
        destinationData = new DestinationParams();
        destinationData.setHotelId(lastViewedHotelBean.getHotelId());
        destinationData.setDestinationId(lastViewedHotelBean.getDestinationId());

        this.rooms = RoomJsonParser.parseRooms(lastViewedHotelBean.getRoomsListJson());
        if (ObjectUtils.isEmpty(this.rooms)) {
            //similar fallback as for regular search model builder
            createDefaultRooms();
        }

        // Check-in is assigned before setNights so check-out follows the bean's night count,
        // clamped to 1..28.
        this.checkInDate = new Date(DateUtils.toMillis(lastViewedHotelBean.getCheckInDate()));
        this.setNights(lastViewedHotelBean.getNights());
    }

    public List<SearchRoomModel> getRooms() {
        return rooms;
    }

    public FilterParams getFilters() {
        return filters;
    }

    public DestinationParams getDestinationData() {
        return destinationData;
    }

    public Date getCheckInDate() {
        return checkInDate;
    }

    public Date getCheckOutDate() {
        return checkOutDate;
    }

    public Date getMinimumCheckInDate() {
        return minimumCheckInDate;
    }

    public Date getMaximumCheckInDate() {
        return maximumCheckInDate;
    }

    public boolean getUnavailableHotelReported() {
        return unavailableHotelReported;
    }

    public boolean getFromHotelDetails() {
        return fromHotelDetails;
    }

    public Long getUnavailableHotelId() {
        return unavailableHotelId;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setTimeProvider(final CurrentTimeProvider timeProvider) {
        this.timeProvider = timeProvider;
    }

    /**
     * Lazily creates and keeps a CurrentTimeProviderImpl, so later calls reuse the same provider.
     */
    private CurrentTimeProvider getTimeProvider() {
        if (timeProvider == null) {
            timeProvider = new CurrentTimeProviderImpl();
        }
        return timeProvider;
    }
}
