/*
 * Collects search parameters step by step and turns them into a SearchModel with build(). It can
 * start from defaults, from an existing SearchModel, or from a last viewed hotel record. The
 * defaults are one night after DateUtils.getToday(), default rooms, empty filters and destination,
 * and a check-in window running from yesterday to a configured number of days ahead. Setters
 * return the builder for chaining. The check-out date is derived from check-in by setNights or
 * corrected by ensureCheckOutAfterCheckIn, so check-in must be set before either is called.
 */
package com.norbevia.android.common.model.search.searchmodel;

import android.content.Context;

import com.norbevia.android.common.util.DateUtils;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.chp.model.experience.ChpExperience;
import com.norbevia.android.common.model.details.local.LastViewedHotelBean;
import com.norbevia.android.common.model.search.DestinationParams;
import com.norbevia.android.common.model.search.FilterParams;
import com.norbevia.android.common.model.search.searchmodel.room.RoomModelFactory;
import com.norbevia.android.common.model.search.searchmodel.room.SearchRoomModel;
import com.norbevia.android.common.model.search.util.BasicSearchParamPersisterUtil;
import com.norbevia.android.common.model.search.util.SearchParamSerializer;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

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
    /**
     * Apart from copying, set only by setFromHotelDetails when a true flag is turned off, and
     * cleared only by clearUnavailableHotelReported.
     */
    private boolean unavailableHotelReported;
    private boolean fromHotelDetails;
    private boolean fromChangeDetails;
    private Long unavailableHotelId;
    private String sortOrder;
    private boolean featuredReviewEnabled;
    private boolean overviewEnabled;
    private ChpExperience experience;
    private boolean experienceReported;

    public SearchModelBuilder() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // the earliest allowed check-in date is one day before today
        c.add(Calendar.DATE, -1 * 1);
        minimumCheckInDate = c.getTime();

        // A fresh Calendar avoids carrying over the minus-one-day change; the upper bound keeps
        // the current time of day.
        c = Calendar.getInstance();
        c.setTime(new Date());
        // The upper bound comes from the configuration, not from
        // SearchModelConstants.
        c.add(Calendar.DATE, ConfigurationProvider.getIntConfigValue(ConfigurationKey.MAXIMUM_OFFSET_OF_CHECK_IN_DATE));
        maximumCheckInDate = c.getTime();

        // Check-in must be assigned before setNights, which throws IllegalStateException when it
        // is null; with NIGHTS_DEFAULT of 1, check-out lands one day after check-in.
        checkInDate = DateUtils.getToday();
        setNights(SearchModelConstants.NIGHTS_DEFAULT);

        initDefaultRooms();
        setFilters(new FilterParams());
        setDestinationData(new DestinationParams());
    }

    /**
     * Copies the model so later builder changes do not touch it: the rooms list is a new list
     * holding the same room objects, dates are new Date objects with the same millis, and filters
     * and destination go through their own copy constructors. Any null date in the model throws
     * NullPointerException here.
     */
    public SearchModelBuilder(SearchModel searchModel) {
        this.rooms = new ArrayList<>(searchModel.getRooms());
        this.filters = new FilterParams(searchModel.getFilters());
        this.destinationData = new DestinationParams(searchModel.getDestinationData());
        this.checkInDate = new Date(searchModel.getCheckInDate().getTime());
        this.checkOutDate = new Date(searchModel.getCheckOutDate().getTime());
        this.minimumCheckInDate = new Date(searchModel.getMinimumCheckInDate().getTime());
        this.maximumCheckInDate = new Date(searchModel.getMaximumCheckInDate().getTime());
        this.unavailableHotelReported = searchModel.getUnavailableHotelReported();
        this.fromHotelDetails = searchModel.getFromHotelDetails();
        this.fromChangeDetails = searchModel.getFromChangeDetails();
        this.unavailableHotelId = searchModel.getUnavailableHotelId();
        this.sortOrder = searchModel.getSortOrder();
        this.featuredReviewEnabled = searchModel.getFeaturedReviewEnabled();
        this.overviewEnabled = searchModel.getOverviewEnabled();
        this.experience = searchModel.getExperience();
        this.experienceReported = searchModel.getExperienceReported();
    }

    /**
     * Runs the default constructor first so the check-in window, filters and other defaults exist,
     * then replaces the destination with one that carries only the hotel id, and replaces the
     * rooms and dates with the stored values.
     */
    public SearchModelBuilder(LastViewedHotelBean lastViewedHotel) {
        this();
        this.destinationData = new DestinationParams();
        destinationData.setHotelId(lastViewedHotel.getHotelId());
        this.rooms = SearchParamSerializer.deserializeRooms(lastViewedHotel.getRoomsListJson());

        if (ObjectUtils.isEmpty(this.rooms)) {
            // if there are no rooms, provide at least default one
            initDefaultRooms();
        }

        // Check-in is assigned before setNights so that check-out is derived from the stored date,
        // not from the default check-in set by this().
        this.checkInDate = new Date(DateUtils.toMillis(lastViewedHotel.getCheckInDate()));

        setNights(lastViewedHotel.getNights());

        this.featuredReviewEnabled = true;
        this.overviewEnabled = true;
    }

    /**
     * Derives check-out from check-in, clamping nights to the range 1 to 28: for example 0 or -3
     * gives one night, 40 gives 28, and 5 gives 5. Check-out is not updated later if check-in
     * changes, so call this again after setCheckInDate.
     */
    public final SearchModelBuilder setNights(int nights) {
        if (checkInDate == null) {
            throw new IllegalStateException("Please set check-in date first!");
        }

        if (nights <= 0) {
            checkOutDate = DateUtils.addDays(checkInDate, 1);
        } else if (nights > 28) {
            checkOutDate = DateUtils.addDays(checkInDate, 28);
        } else {
            checkOutDate = DateUtils.addDays(checkInDate, nights);
        }

        return this;
    }

    /**
     * Turning the flag from true to false does not clear it; it marks unavailableHotelReported
     * instead and leaves fromHotelDetails true, so clearFromHotelDetails is the only way to reset
     * it. Any other transition simply stores the new value.
     */
    public final SearchModelBuilder setFromHotelDetails(boolean fromHotelDetails) {
        if (this.fromHotelDetails && !fromHotelDetails) {
            this.unavailableHotelReported = true;
        } else {
            this.fromHotelDetails = fromHotelDetails;
        }

        return this;
    }

    public final SearchModelBuilder clearFromHotelDetails() {
        this.fromHotelDetails = false;
        return this;
    }

    /**
     * Null is rejected, so this setter never hands SearchModel null destination data; setFilters
     * follows the same rule.
     */
    public final SearchModelBuilder setDestinationData(DestinationParams destinationData) {
        if (destinationData == null) {
            throw new IllegalArgumentException("Destination data cannot be null!");
        }

        this.destinationData = destinationData;
        return this;
    }

    public final SearchModelBuilder setFilters(FilterParams filters) {
        if (filters == null) {
            throw new IllegalArgumentException("Filter params cannot be null!");
        }

        this.filters = filters;
        return this;
    }

    /**
     * Rebuilds rooms from the persisted count and from each room's adults, children and ages,
     * indexed from 0. When the stored count is zero or negative, the loop adds nothing and the
     * current rooms are kept.
     */
    public final SearchModelBuilder loadRoomsFromPreferences(Context context) {
        List<SearchRoomModel> roomSearchModelList = new ArrayList<>();

        int numRooms = BasicSearchParamPersisterUtil.getRoomCount(context);

        for (int roomNr = 0; roomNr < numRooms; roomNr++) {
            int numberOfAdults = BasicSearchParamPersisterUtil.getNumberOfAdults2(context, roomNr);
            int numberOfChildren = BasicSearchParamPersisterUtil.getNumberOfChildren2(context, roomNr);
            List<Integer> childrenAges = BasicSearchParamPersisterUtil.getChildrenAges2(context, roomNr);

            SearchRoomModel room = new SearchRoomModel(numberOfAdults, numberOfChildren);
            room.setChildrenAges(childrenAges);
            roomSearchModelList.add(room);
        }

        if (ObjectUtils.isNotEmpty(roomSearchModelList)) {
            this.rooms = roomSearchModelList;
        }

        return this;
    }

    /**
     * Leaves check-out alone when it is strictly after check-in and replaces an equal or earlier
     * date; both dates must be non-null.
     */
    public final SearchModelBuilder ensureCheckOutAfterCheckIn() {
        if (!checkOutDate.after(checkInDate)) {
            // check-out falls back to one night after check-in
            checkOutDate = DateUtils.addDays(checkInDate, 1);
        }
        return this;
    }

    /**
     * Fills rooms with ROOMS_DEFAULT (1) rooms, each taken from its own getDefaultRoom call.
     */
    private void initDefaultRooms() {
        List<SearchRoomModel> listOfRootRooms = new ArrayList<>();

        RoomModelFactory factory = new RoomModelFactory();
        for (int i = SearchModelConstants.ROOMS_DEFAULT; i > 0; i--) {
            listOfRootRooms.add(factory.getDefaultRoom());
        }

        this.rooms = listOfRootRooms;
    }

    /**
     * Accepts null and does not touch check-out; a null here makes setNights throw and makes
     * getNights on the built model fail.
     */
    public final SearchModelBuilder setCheckInDate(Date checkInDate) {
        this.checkInDate = checkInDate;
        return this;
    }

    public final SearchModelBuilder setCheckOutDate(Date checkOutDate) {
        this.checkOutDate = checkOutDate;
        return this;
    }

    public final SearchModelBuilder setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public final SearchModelBuilder setUnavailableHotelId(Long unavailableHotelId) {
        this.unavailableHotelId = unavailableHotelId;
        return this;
    }

    public final SearchModelBuilder setFromChangeDetails(boolean fromChangeDetails) {
        this.fromChangeDetails = fromChangeDetails;
        return this;
    }

    /**
     * Within a builder these flags can only be switched on; no setter turns them off.
     */
    public final SearchModelBuilder enableFeaturedReview() {
        this.featuredReviewEnabled = true;
        return this;
    }

    public final SearchModelBuilder enableOverview() {
        this.overviewEnabled = true;
        return this;
    }

    public final SearchModelBuilder clearUnavailableHotelReported() {
        this.unavailableHotelReported = false;
        return this;
    }

    public final SearchModelBuilder setExperience(ChpExperience experience) {
        this.experience = experience;
        return this;
    }

    public final SearchModelBuilder markExperienceReported() {
        this.experienceReported = true;
        return this;
    }

    /**
     * Each call creates a new SearchModel that shares this builder's current rooms list, dates,
     * filters and destination objects.
     */
    public final SearchModel build() {
        return new SearchModel(this);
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

    public final boolean getUnavailableHotelReported() {
        return unavailableHotelReported;
    }

    public final boolean getFromHotelDetails() {
        return fromHotelDetails;
    }

    public final boolean getFromChangeDetails() {
        return fromChangeDetails;
    }

    public Long getUnavailableHotelId() {
        return unavailableHotelId;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public final boolean getFeaturedReviewEnabled() {
        return this.featuredReviewEnabled;
    }

    public final boolean getOverviewEnabled() {
        return this.overviewEnabled;
    }

    public ChpExperience getExperience() {
        return experience;
    }

    public final boolean getExperienceReported() {
        return experienceReported;
    }
}
