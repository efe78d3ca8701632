package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

/**
 * Telephone number of the property.
 */
public class Telephone implements Serializable {

    public Telephone() {
    }
}
