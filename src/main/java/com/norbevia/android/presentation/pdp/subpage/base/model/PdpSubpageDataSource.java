package com.norbevia.android.presentation.pdp.subpage.base.model;

import android.arch.lifecycle.LiveData;

import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;

/**
 * The property's details load that a property page's subpage reads.
 */
public interface PdpSubpageDataSource {

    LiveData<PropertyDetailsEvent> getEventLiveData();

    /**
     * The same load, by the name that the subpage models read it.
     */
    default LiveData<PropertyDetailsEvent> getPropertyDetails() {
        return getEventLiveData();
    }
}
