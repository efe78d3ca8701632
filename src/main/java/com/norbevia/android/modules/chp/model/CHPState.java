package com.norbevia.android.modules.chp.model;

/*******************************************************************************
 * This file contains all types of possible states of the CHP
 ******************************************************************************/

public enum CHPState {

    /**
     * user has a current reservation
     */
    CURRENT_RESERVATION,

    /**
     * user has future reservation
     */

    UPCOMING_RESERVATION,

    /**
     * A CHPModel holds one of these states at a time in its state field, which stays null until a
     * controller sets it.
     */
    LAST_VIEWED_HOTELS,

    TONIGHTS_LOCAL_DEALS,

    WR_STATUS,

    /**
     * map of hotels based on your location
     */
    HOTELS_AROUND_ME,

    /**
     * the default state for app that is offline
     */
    DEFAULT_OFFLINE_SCREEN,

    /**
     * the default state for app that is online
     */
    DEFAULT_ONLINE_SCREEN,

    DEFAULT_MESSAGE;
}
