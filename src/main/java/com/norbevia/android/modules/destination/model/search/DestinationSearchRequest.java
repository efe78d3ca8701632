/*
 * Mutable input for a destination search: a posId, a locale and a numeric destinationId. The id is
 * a primitive long, so a request whose id was never set carries 0 rather than null.
 */
package com.norbevia.android.modules.destination.model.search;

import java.util.Locale;

public class DestinationSearchRequest {
    private String posId;
    private Locale locale;
    private long destinationId;

    public Locale getLocale() { return locale; }

    public void setLocale(Locale locale) { this.locale = locale; }

    public long getDestinationId() { return destinationId; }

    public void setDestinationId(long destinationId) { this.destinationId = destinationId; }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }
}
