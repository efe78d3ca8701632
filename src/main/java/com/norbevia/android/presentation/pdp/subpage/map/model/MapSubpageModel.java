package com.norbevia.android.presentation.pdp.subpage.map.model;

import android.arch.lifecycle.LiveData;

import com.norbevia.android.logic.geolocation.GeoPoint;

/**
 * The property page's map subpage: where the property lies.
 */
public interface MapSubpageModel {

    LiveData<GeoPoint> getLocation();
}
