package com.norbevia.android.ui.homepage.modules;

/**
 * The home page's modules. A module reports itself loaded to the home page under its name.
 */
public enum ModuleType {
    SIGN_IN,
    NEED_A_HOTEL,
    SECRET_PRICE,
    HCOM_REWARDS,
    CREDIT_CARD,
    COVID_BANNER,
    VACCINE_CAMPAIGN,
    MARKETING_CAMPAIGN,
    NEW_APP_DOWNLOADER,
    SLIM_RESERVATION,
    CURRENT_RESERVATIONS,
    UPCOMING_RESERVATIONS,
    COMPLETED_RESERVATIONS,
    LOCAL_SERVICES_CURRENT_RESERVATIONS,
    LOCAL_SERVICES_UPCOMING_RESERVATIONS,
    CURRENT_TRAVEL_GUIDE,
    UPCOMING_TRAVEL_GUIDE,
    RECENT_HOTELS,
    RECENT_SEARCHES
}
