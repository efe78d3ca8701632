package com.norbevia.android.ui.search.form.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.logic.api.search.model.DestinationParams;
import com.norbevia.android.logic.api.search.model.DisambiguationLocation;
import com.norbevia.android.logic.search.form.model.SearchInputMode;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.search.model.SearchModelBuilder;
import com.norbevia.android.logic.search.model.room.SearchRoomModel;
import com.norbevia.android.presentation.search.form.model.searchquery.SearchQueryModel;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The search being made in the form: it starts from the search to edit (or a new one), takes the
 * destination typed or spoken, the dates picked and the rooms submitted, and gives the search to run. A form opened
 * for a result hands the search back to its caller; otherwise it opens the results itself.
 */
public class SearchFormModel implements SearchQueryModel {

    /**
     * Shared by every form, so the chosen input mode outlives one form.
     */
    private static SearchInputMode inputMode = SearchInputMode.KEYBOARD;

    private final SearchModelBuilder builder;
    private final boolean returnResult;
    private final MutableLiveData<String> destinationText = new MutableLiveData<>();
    private final MutableLiveData<Date[]> dates = new MutableLiveData<>();
    private List<DisambiguationLocation> disambiguationLocations = Collections.emptyList();

    public SearchFormModel(SearchFormData data, boolean returnResult) {
        this.builder = data.getSearchModel() != null ? new SearchModelBuilder(data.getSearchModel()) : new SearchModelBuilder();
        this.returnResult = returnResult;
        List<String> destinations = data.getDestinationItems();
        destinationText.setValue(destinations.isEmpty() ? null : destinations.get(0));
        dates.setValue(new Date[]{builder.getCheckInDate(), builder.getCheckOutDate()});
    }

    public void setInputMode(SearchInputMode searchInputMode) {
        inputMode = searchInputMode;
    }

    public SearchInputMode getInputMode() {
        return inputMode;
    }

    public void setDisambiguationLocations(List<DisambiguationLocation> locations) {
        disambiguationLocations = locations;
    }

    public List<DisambiguationLocation> getDisambiguationLocations() {
        return disambiguationLocations;
    }

    /**
     * Back on the form: a check-out that is no longer after the check-in moves to the next day.
     */
    public void onResume() {
        builder.validateCheckOutDate();
        dates.setValue(new Date[]{builder.getCheckInDate(), builder.getCheckOutDate()});
    }

    public boolean shouldReturnResult() {
        return returnResult;
    }

    public void setDates(Date checkIn, Date checkOut) {
        builder.setCheckInDate(checkIn).setCheckOutDate(checkOut);
        dates.setValue(new Date[]{checkIn, checkOut});
    }

    /**
     * The check-in and check-out shown.
     */
    public LiveData<Date[]> getDates() {
        return dates;
    }

    public LiveData<String> getDestinationText() {
        return destinationText;
    }

    /**
     * A spoken destination is taken as if typed; no words (null) leave the field as it is.
     */
    public void onVoiceSearchResult(String spokenText) {
        inputMode = SearchInputMode.VOICE;
        if (spokenText != null) {
            destinationText.setValue(spokenText);
        }
    }

    /**
     * The destination typed, searched by its name.
     */
    public void setDestination(String destination) {
        destinationText.setValue(destination);
        builder.setDestinationData(new DestinationParams(false, destination, null, null, null, null, null, null));
    }

    /**
     * The search's rooms.
     */
    public List<SearchRoomModel> getRooms() {
        return builder.getRooms();
    }

    @Override
    public void onSubmit(List<SearchRoomModel> rooms) {
        builder.setRooms(rooms);
    }

    public SearchModel getSearchModel() {
        return builder.build();
    }
}
