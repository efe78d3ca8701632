/*
 * Loads a city's getting-there data once, from the constructor, and exposes it as LiveData. The
 * request runs on the io scheduler and its outcome returns on the main thread. There,
 * handleResponse builds a two-level list of GettingThereParams, with sections holding their
 * options, or a handler calls the navigator's error. Loading is true from construction until a
 * handler runs.
 */
package com.norbevia.android.ui.travelguide.gettingthere.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.apollographql.apollo3.api.ApolloResponse;
import com.norbevia.android.graphql.query.GettingThereQuery;
import com.norbevia.android.logic.geo.GeoCoordinates;
import com.norbevia.android.logic.travelguide.TravelGuidePoiListView;
import com.norbevia.android.logic.travelguide.model.GettingThereParams;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.presentation.travelguide.gettingthere.router.GettingThereNavigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The getting-there overview of a city: its sections (by air, by train, ...), asked of the server
 * when this is made; a tap opens a section. A city the guide does not know, or a failed request,
 * ends in the navigator's error.
 */
public class TravelGuideGettingThereViewModel extends BaseModel {

    private final GettingThereNavigator navigator;
    private final String cityName;
    private final MutableLiveData<List<GettingThereParams>> sections = new MutableLiveData<>(Collections.emptyList());
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    public TravelGuideGettingThereViewModel(TravelGuidePoiListView repository, String cityName, GettingThereNavigator navigator) {
        this.navigator = navigator;
        this.cityName = cityName;
        loading.setValue(true);
        // Results are delivered on the main thread because LiveData.setValue must be called there.
        addDisposables(repository.getGettingThere(cityName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResponse, this::handleError));
    }

    public String getCityName() {
        return cityName;
    }

    public LiveData<List<GettingThereParams>> getSections() {
        return sections;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * position indexes the list last set; while that is still the initial empty list, any position
     * is out of range.
     */
    public void onSectionClicked(int position) {
        navigator.openSection(sections.getValue().get(position));
    }

    private void handleResponse(ApolloResponse<GettingThereQuery.GettingThereData> response) {
        loading.setValue(false);
        // Any GraphQL error, even one that comes alongside data, counts as a failure, and the
        // sections keep their previous value.
        if (response.hasErrors() || response.data == null || response.data.getDetails() == null) {
            navigator.showError();
            return;
        }
        GettingThereQuery.GettingThereDetails details = response.data.getDetails();
        // Every entry, whether section or option, shares the city centre taken from the details.
        GeoCoordinates centre = new GeoCoordinates(details.getLatitude(), details.getLongitude());
        List<GettingThereParams> result = new ArrayList<>();
        for (GettingThereQuery.GettingThereSection section : details.getSections()) {
            List<GettingThereParams> ways = new ArrayList<>();
            for (GettingThereQuery.GettingThereOption option : section.getOptions()) {
                // Each option becomes a leaf that holds its name, its description and its own
                // coordinates beside the centre, and has no sub-sections.
                ways.add(new GettingThereParams(option.getName(), option.getDescription(), centre,
                        new GeoCoordinates(option.getLatitude(), option.getLongitude()), Collections.emptyList()));
            }
            // A section entry has no description and holds null where its options hold
            // coordinates; its options become its sub-sections, in server order.
            result.add(new GettingThereParams(section.getName(), null, centre, null, ways));
        }
        sections.setValue(result);
    }

    private void handleError(Throwable error) {
        loading.setValue(false);
        navigator.showError();
    }
}
