package com.norbevia.android.ui.common.callus.data;

/**
 * The screens that offer a call to the call centre.
 */
public enum CallUsData {
    SRP,
    PDP,
    BOOKING_PAGE
}
