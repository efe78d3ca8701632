/*
 * Edits the rooms and guests of a search form on top of a RoomsModel, and republishes the room
 * list through LiveData after most changes so observers redraw. Room positions passed in are
 * 1-based and are turned into 0-based list indexes. Submitting hands a snapshot of the rooms to
 * the SearchQueryModel callback. matchesSale compares the chosen destination with the sale's
 * destination.
 */
package com.norbevia.android.presentation.search.form.model.searchquery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.norbevia.android.logic.api.merch.model.SaleDetails;
import com.norbevia.android.logic.search.model.room.SearchRoomModel;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.presentation.search.form.model.RoomsModel;

import java.util.List;

public class SearchQueryModelImpl extends BaseModel implements SearchQueryInput {
    
    private final SaleDetails saleDetails;
    private final RoomsModel roomsModel;
    private final SearchQueryModel submitCallback;
    private final boolean saleEnabled;
    private MutableLiveData<List<SearchRoomModel>> roomsData;
    private final long checkInDate;
    private final long checkOutDate;

    public SearchQueryModelImpl(SaleDetails saleDetails, RoomsModel roomsModel, SearchQueryModel submitCallback,
            long checkInDate, long checkOutDate, boolean saleEnabled) {
        this.saleDetails = saleDetails;
        this.roomsModel = roomsModel;
        this.submitCallback = submitCallback;
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        this.saleEnabled = saleEnabled;
        
        // Seeded with the current rooms so observers get a value straight away.
        roomsData = new MutableLiveData<>();
        roomsData.setValue(roomsModel.getRooms());
    }
    
    @Override
    public void removeRoom(int roomPosition) {
        // Position 1 removes index 0; the list is then republished.
        roomsModel.removeRoom(roomPosition - 1);
        roomsData.setValue(roomsModel.getRooms());
    }
    
    @Override
    public void addRoom() {
        // Adding stops at 8 rooms; at the cap the call does nothing and nothing is published.
        if (roomsModel.getRooms().size() < 8) {
            roomsModel.addRoom();
            roomsData.setValue(roomsModel.getRooms());
        }
    }
    
    @Override
    public void setAdultCount(int roomPosition, int adultCount) {
        roomsModel.getRooms().get(roomPosition - 1).setNumberOfAdults(adultCount);
        // The room is changed in place, so the same list is set again only to notify observers.
        roomsData.setValue(roomsData.getValue());
    }
    
    @Override
    public void setChildCount(int roomPosition, int childrenCount) {
        SearchRoomModel room = roomsModel.getRooms().get(roomPosition - 1);
        
        // Adds ages, or removes them from the end, until getNumberOfChildren equals childrenCount;
        // ages already entered for the remaining children are kept.
        while (room.getNumberOfChildren() < childrenCount) {
            room.addChildAge();
        }
        
        while (room.getNumberOfChildren() > childrenCount) {
            room.removeLastChildAge();
        }
        
        roomsData.setValue(roomsData.getValue());
    }
    
    @Override
    public SearchRoomModel getRoom(int roomPosition) {
        return roomsModel.getRooms().get(roomPosition - 1);
    }
    
    @Override
    public void setChildAge(int roomPosition, int childPosition, int age) {
        SearchRoomModel room = roomsModel.getRooms().get(roomPosition - 1);
        // childPosition is used directly as a 0-based index, unlike roomPosition, and no LiveData
        // update is sent.
        room.getChildrenAges().set(childPosition, age);
    }
    
    @Override
    public void submitRooms() {
        // The callback gets getRoomsSnapshot rather than the live list that this model keeps
        // editing.
        submitCallback.onSubmit(roomsModel.getRoomsSnapshot());
    }
    
    @Override
    public int getRoomCount() {
        return roomsModel.getRooms().size();
    }

    @Override
    public SaleDetails getSaleDetails() {
        return saleDetails;
    }

    @Override
    public boolean matchesSale() {
        // A null id is treated as 0, meaning no destination.
        long destinationId = Optional.ofNullable(roomsModel.getDestinationId()).orElse(0L);
        long saleDestinationId = Optional.ofNullable(roomsModel.getSaleDestinationId()).orElse(0L);
        
        // With sales on, the form matches when both ids are set and equal, or when neither is set.
        // Examples: 123 and 123 match, 123 and 0 do not, and 0 and 0 match.
        boolean autoSuggestDestinationMatch = destinationId != 0 && destinationId == saleDestinationId;
        boolean destinationMatch = destinationId == 0L && saleDestinationId == 0L;
        
        return saleEnabled && (destinationMatch || autoSuggestDestinationMatch);
    }

    @Override
    public LiveData<List<SearchRoomModel>> getRoomsData() {
        return roomsData;
    }

    @Override
    public int getTotalAdults() {
        // Computed from the live rooms on each call; rooms with 2 and 1 adults give 3.
        return Stream.of(roomsModel.getRooms()).mapToInt(SearchRoomModel::getNumberOfAdults).sum();
    }

    @Override
    public int getTotalChildren() {
        return Stream.of(roomsModel.getRooms()).mapToInt(SearchRoomModel::getNumberOfChildren).sum();
    }
}
