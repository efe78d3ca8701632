package com.norbevia.android.features.pdp.subpage.abouthotel.viewmodel;

import androidx.databinding.ObservableField;

import com.norbevia.android.features.pdp.subpage.base.map.MapPresenter;
import com.norbevia.android.logic.api.pdedge.model.Address;
import com.norbevia.android.logic.api.pdedge.model.PropertyDescription;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.reservationdetails.propertydetails.PropertyDetailsRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The about-hotel subpage: the hotel's name and star rating, from the property's details, asked
 * for once when made; the hotel's place goes to the page's map section. An answer that is not a
 * success leaves the page empty.
 */
public class AboutHotelViewModel {

    private final ObservableField<String> name = new ObservableField<>();
    private final ObservableField<String> starRating = new ObservableField<>();

    public AboutHotelViewModel(PropertyDetailsRepository repository, long propertyId, MapPresenter mapPresenter) {
        repository.getPropertyDetails(propertyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> show(response, mapPresenter), error -> { });
    }

    private void show(PropertyDetailsResponse response, MapPresenter mapPresenter) {
        PropertyDescription description = response.getData().getBody().getPropertyDescription();
        if (!"SUCCESS".equals(response.getResult()) || description == null) {
            return;
        }
        name.set(description.getName());
        if (description.getStarRating() != null) {
            starRating.set(String.valueOf(description.getStarRating().intValue()));
        }
        Address address = description.getAddress();
        if (address != null) {
            mapPresenter.setLocation(address.getCityName(), address.getCountryName());
        }
    }

    public ObservableField<String> getName() {
        return name;
    }

    public ObservableField<String> getStarRating() {
        return starRating;
    }
}
