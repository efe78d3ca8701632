package com.norbevia.android.ui.search.destination.resolution;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Whether the typed destination is being resolved to a place; the search server takes a city by
 * its name, so a destination resolves at once and loading is false unless a resolution runs.
 */
public class DestinationResolutionModel {

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void setLoading(boolean isLoading) {
        loading.setValue(isLoading);
    }

    /**
     * Stops a resolution that runs.
     */
    public void cancel() {
        loading.setValue(false);
    }
}
