package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

/**
 * Overview section of the property details body.
 */
public class Overview implements Serializable {

    public Overview() {
    }
}
