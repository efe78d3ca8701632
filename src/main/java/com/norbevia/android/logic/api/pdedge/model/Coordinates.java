package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

/**
 * Map coordinates of the property's location.
 */
public class Coordinates implements Serializable {

    public Coordinates() {
    }
}
