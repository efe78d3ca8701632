package com.norbevia.android.presentation.pdp.subpage.base.model;

import android.arch.lifecycle.LiveData;

import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;

/**
 * The property's details load that a property page's subpage reads.
 */
public interface PdpSubpageDataSource {

    LiveData<PropertyDetailsEvent> getEventLiveData();

    default LiveData<PropertyDetailsEvent> getPropertyDetails() {
        return getEventLiveData();
    }
}
