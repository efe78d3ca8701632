package com.norbevia.android.presentation.search.form.model.searchquery;

import com.norbevia.android.logic.search.model.room.SearchRoomModel;

import java.util.List;

/**
 * Takes the rooms that the form's rooms and guests were submitted with.
 */
public interface SearchQueryModel {

    void onSubmit(List<SearchRoomModel> rooms);
}
