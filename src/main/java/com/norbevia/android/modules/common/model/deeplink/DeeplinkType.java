/*
 * The screens or flows a deeplink can open, held in DeeplinkModel.
 */
package com.norbevia.android.modules.common.model.deeplink;

public enum DeeplinkType {

    HOME,
    SEARCH,
    HOTEL_DETAILS,
    HOTELS_REWARDS,
    RESERVATION_LIST,
    RESERVATION_DETAILS,
    REVIEW_FORM,
    NOTIFICATION_INBOX,
}
