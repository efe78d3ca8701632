package com.norbevia.android.presentation.pdp.main;

import android.arch.lifecycle.LiveData;

import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;

/**
 * The property details page's load that its cards read, and its reload.
 */
public interface PdpDataProvider {

    LiveData<PropertyDetailsEvent> getEventLiveData();

    void refresh();
}
