package com.norbevia.android.presentation.trips.details.cards.concierge.localservices.model;

import android.location.Location;

import java.util.List;

/**
 * The local services card's data: the place the services are near and the services offered there.
 */
public class LocalServicesData {

    private final Location subject;
    private final List<String> services;

    public LocalServicesData(Location subject, List<String> services) {
        this.subject = subject;
        this.services = services;
    }

    public Location getSubject() {
        return subject;
    }

    public List<String> getServices() {
        return services;
    }
}
