package com.norbevia.android.logic.omniture.tracking;

import java.util.List;

import timber.log.Timber;

/**
 * Omniture tracking of the local services module: the services (filters) it shows.
 */
public class LocalServicesOmnitureTracker {

    public void trackFilters(List<String> filters) {
        Timber.d("Omniture: local services shown %s", filters);
    }
}
