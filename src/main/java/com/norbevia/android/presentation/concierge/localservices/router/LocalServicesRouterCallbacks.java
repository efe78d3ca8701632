package com.norbevia.android.presentation.concierge.localservices.router;

import android.location.Location;

import java.util.List;

/**
 * What the local services module asks of its host: open the full list near a place, and track the
 * services shown.
 */
public interface LocalServicesRouterCallbacks {

    void openLocalServices(Location subject);

    void trackServices(List<String> filters);
}
