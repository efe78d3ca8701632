package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

/**
 * Bed choices of a room.
 */
public class BedChoices implements Serializable {

    public BedChoices() {
    }
}
