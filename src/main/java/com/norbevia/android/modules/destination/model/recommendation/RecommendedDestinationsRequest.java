/*
 * Mutable holder for the inputs of a recommended-destinations request: a posId, a guid, a
 * dossierId, a locale and a geolocation position. It has no validation or defaults, so any field
 * not set stays null and callers must fill what the request needs.
 */
package com.norbevia.android.modules.destination.model.recommendation;

import com.norbevia.android.modules.common.model.geolocation.Geolocation;

import java.util.Locale;

public class RecommendedDestinationsRequest {
    private String posId;
    private String guid;
    private String dossierId;
    private Locale locale;
    /**
     * The position uses the shared Geolocation model rather than the destination Coordinates type.
     */
    private Geolocation position;

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getDossierId() {
        return dossierId;
    }

    public void setDossierId(String dossierId) {
        this.dossierId = dossierId;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public Geolocation getPosition() {
        return position;
    }

    public void setPosition(Geolocation position) {
        this.position = position;
    }
    
}
