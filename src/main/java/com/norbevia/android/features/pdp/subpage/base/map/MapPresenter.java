package com.norbevia.android.features.pdp.subpage.base.map;

import androidx.databinding.ObservableField;

/**
 * The map section of a property subpage: where the hotel lies (its city and country), once the
 * property is loaded.
 */
public class MapPresenter {

    private final ObservableField<String> location = new ObservableField<>();

    public ObservableField<String> getLocation() {
        return location;
    }

    public void setLocation(String city, String country) {
        location.set(city == null ? country : country == null ? city : city + ", " + country);
    }
}
