/*
 * Contents that the small box of CHPModel, and also its bottom box, can show.
 */
package com.norbevia.android.common.model.chp;

public enum CHPSmallBoxState {
    ALL_RESERVATIONS, TONIGHTS_LOCAL_DEALS, SEARCH, SIGN_IN_SIGN_UP
}
