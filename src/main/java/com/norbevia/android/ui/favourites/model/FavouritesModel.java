package com.norbevia.android.ui.favourites.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.logic.api.oneapi.favorites.OneApiFavoritesApi;
import com.norbevia.android.logic.api.oneapi.favorites.model.OneApiFavoriteProperties;
import com.norbevia.android.logic.api.oneapi.favorites.model.OneApiFavoriteProperty;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The user's saved hotels as the favourites screen shows them. A refresh loads them from the
 * favourites server; the screen's own changes are shown at once and sent with removeRemotely. The
 * server calls run one after another, in the order they are made, so a refresh made after a
 * removal sees it.
 */
public class FavouritesModel {

    private final OneApiFavoritesApi favoritesApi;

    private final MutableLiveData<OneApiFavoriteProperties> properties = new MutableLiveData<>();

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);

    public FavouritesModel(OneApiFavoritesApi favoritesApi) {
        this.favoritesApi = favoritesApi;
    }

    public LiveData<OneApiFavoriteProperties> getProperties() {
        return properties;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void refresh() {
        loading.setValue(Boolean.TRUE);
        Single.fromCallable(favoritesApi::getFavorites)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loading.setValue(Boolean.FALSE);
                    properties.setValue(result);
                }, error -> {
                    Timber.e(error, "Favourites not loaded");
                    loading.setValue(Boolean.FALSE);
                    // The view model ends its loading on a delivered list: the one shown stays.
                    OneApiFavoriteProperties shown = properties.getValue();
                    properties.setValue(shown != null ? shown : new OneApiFavoriteProperties(new ArrayList<>()));
                });
    }

    /**
     * Shows the favourites without asking the server.
     */
    public void show(List<OneApiFavoriteProperty> favourites) {
        properties.setValue(new OneApiFavoriteProperties(new ArrayList<>(favourites)));
    }

    /**
     * Removes the hotels from the user's saved hotels on the server.
     */
    public void removeRemotely(List<OneApiFavoriteProperty> removed) {
        List<OneApiFavoriteProperty> sent = new ArrayList<>(removed);
        Completable.fromAction(() -> {
            for (OneApiFavoriteProperty property : sent) {
                favoritesApi.removeFavorite(property.getPropertyId());
            }
        }).subscribeOn(Schedulers.single())
                .subscribe(() -> Timber.d("Favourites removed: %d", sent.size()), error -> Timber.e(error, "Favourites not removed"));
    }
}
