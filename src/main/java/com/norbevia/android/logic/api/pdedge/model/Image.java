package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

/**
 * One image of a room.
 */
public class Image implements Serializable {

    public Image() {
    }
}
