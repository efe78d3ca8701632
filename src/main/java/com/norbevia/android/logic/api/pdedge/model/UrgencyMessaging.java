package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

/**
 * Urgency messages of the property details body.
 */
public class UrgencyMessaging implements Serializable {

    public UrgencyMessaging() {
    }
}
