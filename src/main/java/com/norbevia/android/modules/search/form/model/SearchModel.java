/*
 * Holds the state of a hotel search form: check-in date and its allowed window, a stay length, a
 * list of per-room occupancy models, filters, destination, sort order and flags for where the
 * search was opened from. The nights setter and the room methods change values only within fixed
 * bounds, so out-of-range requests leave the state unchanged rather than failing. Filters and
 * destination start as fresh objects and their setters refuse null, so readers can dereference
 * them. The class is Serializable, so a whole instance can travel as an Intent extra, as the
 * search form activity does when it reads one back.
 */
package com.norbevia.android.modules.search.form.model;

import com.norbevia.android.modules.search.room.model.SearchRoomModel;
import com.norbevia.common.model.search.AutoSuggestUsages;
import com.norbevia.android.common.model.search.DestinationParams;
import com.norbevia.common.model.search.FilterParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchModel implements Serializable {

    public static final int NIGHTS_DEFAULT = 1;
    public static final int NIGHTS_MIN = 1;
    public static final int NIGHTS_MAX = 28;
    public static final int ROOMS_DEFAULT = 1;
    public static final int ROOMS_MIN = 1;
    public static final int ROOMS_MAX = 8;
    private Date checkInDate;
    /**
     * Starts at one night; only setNights changes it, and it keeps the value inside
     * NIGHTS_MIN..NIGHTS_MAX.
     */
    private int nights = NIGHTS_DEFAULT;
    /**
     * Final, so the list object itself is never reassigned; rooms are only appended or removed at
     * the end.
     */
    private final List<SearchRoomModel> rooms = new ArrayList<SearchRoomModel>();
    private Date minimumCheckInDate;
    private Date maximumCheckInDate;
    private FilterParams filters;
    private DestinationParams destinationData;
    private AutoSuggestUsages autoSuggestUsage = AutoSuggestUsages.NO_AUTOSUGGEST;
    private String sortOrder;
    private boolean fromHotelDetails;
    private Long unavailableHotelId;
    private boolean fromChangeDetails;

    /**
     * Creates the default rooms through addRoom so the cap applies, and gives filters and
     * destination non-null values so the null-rejecting setters' rule holds from the start.
     */
    public SearchModel() {
        for (int i = 0; i < ROOMS_DEFAULT; i++) {
            this.addRoom();
        }
        this.filters = new FilterParams();
        this.destinationData = new DestinationParams();
    }

    /**
     * Out-of-range values are ignored silently: with nights at 3, setNights(0) or setNights(29)
     * leave it at 3, while setNights(28) sets 28.
     */
    public void setNights(int nights) {
        if (nights >= NIGHTS_MIN && nights <= NIGHTS_MAX) {
            this.nights = nights;
        }
    }

    public int getNumberOfRooms() {
        return rooms.size();
    }

    public SearchRoomModel getRoom(int index) {
        return rooms.get(index);
    }

    /**
     * Appends an empty room; once the list holds ROOMS_MAX (8) rooms the call does nothing.
     */
    public void addRoom() {
        if (rooms.size() < ROOMS_MAX) {
            rooms.add(new SearchRoomModel());
        }
    }

    /**
     * Drops the last room, so the indexes of the remaining rooms do not shift; with one room left
     * the call does nothing.
     */
    public void removeRoom() {
        if (rooms.size() > ROOMS_MIN) {
            rooms.remove(rooms.size() - 1);
        }
    }

    /**
     * Rejects null with a NullPointerException instead of storing it, so getFilters does not hand
     * out null.
     */
    public void setFilters(FilterParams filters) {
        if (filters == null) {
            throw new NullPointerException("Filters should not be null");
        }
        this.filters = filters;
    }

    public void setDestinationData(DestinationParams destinationData) {
        if (destinationData == null) {
            throw new NullPointerException("destinationData should not be null");
        }
        this.destinationData = destinationData;
    }

    public DestinationParams getDestinationData() {
        return destinationData;
    }

    public Date getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(Date checkInDate) {
        this.checkInDate = checkInDate;
    }

    public int getNights() {
        return nights;
    }

    public Date getMinimumCheckInDate() {
        return minimumCheckInDate;
    }

    public void setMinimumCheckInDate(Date minimumCheckInDate) {
        this.minimumCheckInDate = minimumCheckInDate;
    }

    public Date getMaximumCheckInDate() {
        return maximumCheckInDate;
    }

    public void setMaximumCheckInDate(Date maximumCheckInDate) {
        this.maximumCheckInDate = maximumCheckInDate;
    }

    /**
     * Returns the live list, not a copy, so changes made through it bypass the ROOMS_MIN and
     * ROOMS_MAX checks of addRoom and removeRoom.
     */
    public List<SearchRoomModel> getRooms() {
        return rooms;
    }

    public FilterParams getFilters() {
        return filters;
    }

    public AutoSuggestUsages getAutoSuggestUsage() {
        return autoSuggestUsage;
    }

    public void setAutoSuggestUsage(AutoSuggestUsages autoSuggestUsage) {
        this.autoSuggestUsage = autoSuggestUsage;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public boolean isFromHotelDetails() {
        return fromHotelDetails;
    }

    public void setFromHotelDetails(boolean fromHotelDetails) {
        this.fromHotelDetails = fromHotelDetails;
    }

    public Long getUnavailableHotelId() {
        return unavailableHotelId;
    }

    public void setUnavailableHotelId(Long unavailableHotelId) {
        this.unavailableHotelId = unavailableHotelId;
    }

    public boolean isFromChangeDetails() {
        return fromChangeDetails;
    }

    public void setFromChangeDetails(boolean fromChangeDetails) {
        this.fromChangeDetails = fromChangeDetails;
    }
}
