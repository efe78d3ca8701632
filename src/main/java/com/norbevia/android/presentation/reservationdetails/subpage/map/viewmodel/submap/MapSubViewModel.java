package com.norbevia.android.presentation.reservationdetails.subpage.map.viewmodel.submap;

import android.location.Location;

import androidx.databinding.ObservableField;

import com.norbevia.android.ui.common.location.LocationProvider;

/**
 * The map of the reservation's map page: where the user is, once the device's location is heard
 * (the map marks it beside the hotel).
 */
public class MapSubViewModel {

    public final ObservableField<Location> userLocation = new ObservableField<>();

    public LocationProvider.LocationListener getLocationCallback() {
        return userLocation::set;
    }
}
