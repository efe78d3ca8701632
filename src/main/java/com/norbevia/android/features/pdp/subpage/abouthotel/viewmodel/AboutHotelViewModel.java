package com.norbevia.android.features.pdp.subpage.abouthotel.viewmodel;

import androidx.databinding.ObservableField;

import com.norbevia.android.features.pdp.subpage.base.map.MapPresenter;
import com.norbevia.android.presentation.hotel.details.dto.HotelDetailsDto;
import com.norbevia.android.presentation.pdp.subpage.abouthotel.model.AboutHotelModel;

/**
 * The about-hotel subpage: the hotel's name and star rating, from the subpage's model once it has
 * the property's details; the hotel's place goes to the page's map section. A property that
 * fails to load leaves the page empty.
 */
public class AboutHotelViewModel {

    private final ObservableField<String> name = new ObservableField<>();
    private final ObservableField<String> starRating = new ObservableField<>();

    public AboutHotelViewModel(AboutHotelModel model, MapPresenter mapPresenter) {
        model.getDetailsLiveData().observeForever(details -> show(details, mapPresenter));
    }

    private void show(HotelDetailsDto details, MapPresenter mapPresenter) {
        name.set(details.getName());
        if (details.getStarRating() != null) {
            starRating.set(String.valueOf(details.getStarRating().intValue()));
        }
        if (details.getCityName() != null || details.getCountryName() != null) {
            mapPresenter.setLocation(details.getCityName(), details.getCountryName());
        }
    }

    public ObservableField<String> getName() {
        return name;
    }

    public ObservableField<String> getStarRating() {
        return starRating;
    }
}
