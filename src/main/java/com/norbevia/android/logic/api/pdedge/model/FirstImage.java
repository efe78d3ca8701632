package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

/**
 * First image of the property's image content.
 */
public class FirstImage implements Serializable {

    public FirstImage() {
    }
}
