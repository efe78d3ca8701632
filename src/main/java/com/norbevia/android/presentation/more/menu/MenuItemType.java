package com.norbevia.android.presentation.more.menu;

/**
 * The rows of the More menu, and the sub-items of its account row. The More screen routes a
 * click on a row by its type.
 */
public enum MenuItemType {
    SUBITEM_UPDATE_YOUR_ACCOUNT_SETTINGS,
    SUBITEM_MANAGE_YOUR_PAYMENT_CARDS,
    SUBITEM_YOUR_REVIEWS,
    SIGN_OUT,
    MESSAGES,
    DEALS,
    CREDIT_CARD_INFO,
    LIST_YOUR_PROPERTY,
    CALL_US,
    CC_PORTAL,
    FEEDBACK,
    SETTINGS,
    ABOUT_OUR_PROPERTY_SORT,
    DO_NOT_SELL_MY_PERSONAL_INFORMATION,
    PRIVACY_POLICY,
    COOKIE_POLICY,
    TERMS_AND_CONDITIONS,
    VRBO_TERMS_AND_CONDITIONS,
    MANAGE_PRIVACY_SETTINGS
}
