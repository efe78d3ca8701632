package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

/**
 * Key facts section of the property's at-a-glance block.
 */
public class KeyFacts implements Serializable {

    public KeyFacts() {
    }
}
