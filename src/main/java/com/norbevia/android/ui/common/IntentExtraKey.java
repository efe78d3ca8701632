package com.norbevia.android.ui.common;

/**
 * The keys of the extras that screens hand each other in their intents; each key is the
 * constant's name.
 */
public enum IntentExtraKey {
    ACTIVITY_RELOADED_AFTER_POS_CHANGE,
    ARG_MAP_URL,
    CALENDAR_CHECK_IN_TIMESTAMP,
    CALENDAR_CHECK_OUT_TIMESTAMP,
    CALENDAR_EXPOSED_SEARCH,
    CALENDAR_INITIAL_STATE,
    CREDIT_CARD_PAGE_ERROR,
    FB_SIGN_IN_MODEL,
    FILTER_ITEM,
    FINISH_EMBEDDED_ACTIVITY,
    FROM_CLASS_NAME,
    FROM_DEEPLINK,
    IS_ONBOARDING,
    IS_WIDE_SCREEN,
    PARAMETERS,
    PDP_OMNITURE_DATA,
    REQUEST_METHOD,
    RESERVATION_FORM_MODEL,
    SEARCH_PARAMS,
    SORT_ITEM,
    SRP_STARTING_FRAGMENT,
    TABLET_HOME_OPEN_SIGN_IN_DIALOG,
    TRIP_DETAILS_MODEL,
    URL_PARAM;

    public final String key;
    public final String value;

    IntentExtraKey() {
        key = name();
        value = key;
    }

    public String getKey() {
        return key;
    }

    public String key() {
        return key;
    }
}
