package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

/**
 * Welcome rewards section of the property details body.
 */
public class HotelWelcomeRewards implements Serializable {

    public HotelWelcomeRewards() {
    }
}
