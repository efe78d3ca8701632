/*
 * Carries the cancellation policy string, Serializable so it can travel in a fragment's arguments
 * Bundle; the fragment renders it as HTML.
 */
package com.norbevia.android.modules.trips.details.subpage.cancellationpolicy.model;

import java.io.Serializable;

public class TripCancellationPolicyModel implements Serializable {

    private String cancellationPolicy;

    public String getCancellationPolicy() {
        return cancellationPolicy;
    }

    public void setCancellationPolicy(String cancellationPolicy) {
        this.cancellationPolicy = cancellationPolicy;
    }

}
