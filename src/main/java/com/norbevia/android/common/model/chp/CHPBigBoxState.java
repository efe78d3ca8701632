/*
 * Possible contents of the CHPModel big box, from reservations and viewed hotels to default
 * screens.
 */
package com.norbevia.android.common.model.chp;

public enum CHPBigBoxState {
    CURRENT_RESERVATION, UPCOMING_RESERVATION, LAST_VIEWED_HOTELS, TONIGHTS_LOCAL_DEALS, WR_STATUS, HOTELS_AROUND_ME, DEFAULT_OFFLINE_SCREEN, DEFAULT_ONLINE_SCREEN, DEFAULT_MESSAGE
}
