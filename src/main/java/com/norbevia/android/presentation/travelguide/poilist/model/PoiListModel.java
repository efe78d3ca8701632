package com.norbevia.android.presentation.travelguide.poilist.model;

import androidx.lifecycle.LiveData;

import com.norbevia.android.logic.travelguide.model.PoiEntry;
import com.norbevia.android.logic.travelguide.model.PoiSection;

import java.util.List;

/**
 * A travel guide section's list of points of interest: its title, its sections, the place it lists,
 * and the entries, which load asks for.
 */
public interface PoiListModel {

    void load();

    LiveData<Boolean> getLoadingState();

    List<PoiSection> getSections();

    LiveData<List<PoiEntry>> getPoiItems();

    int getTitleResId();

    String getPlaceId();
}
