package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

/**
 * Transportation section of the property details response.
 */
public class Transportation implements Serializable {

    public Transportation() {
    }
}
