package com.norbevia.android.presentation.search.form.model.searchquery;

import androidx.lifecycle.LiveData;

import com.norbevia.android.logic.api.merch.model.SaleDetails;
import com.norbevia.android.logic.search.model.room.SearchRoomModel;

import java.util.List;

/**
 * The search form's rooms and guests as the form edits them. Room positions count from 1.
 */
public interface SearchQueryInput {

    void removeRoom(int roomPosition);

    void addRoom();

    void setAdultCount(int roomPosition, int adultCount);

    void setChildCount(int roomPosition, int childrenCount);

    SearchRoomModel getRoom(int roomPosition);

    void setChildAge(int roomPosition, int childPosition, int age);

    /**
     * Hands the rooms to the search.
     */
    void submitRooms();

    int getRoomCount();

    SaleDetails getSaleDetails();

    boolean matchesSale();

    LiveData<List<SearchRoomModel>> getRoomsData();

    int getTotalAdults();

    int getTotalChildren();
}
