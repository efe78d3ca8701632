package com.norbevia.android.presentation.concierge.localservices.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.presentation.concierge.localservices.router.LocalServicesRouterCallbacks;
import com.norbevia.android.presentation.trips.details.cards.concierge.localservices.model.LocalServicesData;

import java.util.List;

/**
 * The local services module's state: the services near the trip's place. New data is tracked; a
 * tap opens the full list near the place.
 */
public class LocalServicesViewModel {

    private final LocalServicesRouterCallbacks callbacks;
    private final MutableLiveData<List<String>> services = new MutableLiveData<>();
    private LocalServicesData data;

    public LocalServicesViewModel(LocalServicesRouterCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setData(LocalServicesData data) {
        this.data = data;
        services.setValue(data.getServices());
        callbacks.trackServices(data.getServices());
    }

    public MutableLiveData<List<String>> getServices() {
        return services;
    }

    public void onModuleClicked() {
        if (data != null) {
            callbacks.openLocalServices(data.getSubject());
        }
    }
}
