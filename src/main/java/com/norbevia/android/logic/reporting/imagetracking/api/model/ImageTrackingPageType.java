/*
 * Enum whose three constants fill the pageType field of SingleEventRequest.
 */
package com.norbevia.android.logic.reporting.imagetracking.api.model;

public enum ImageTrackingPageType {
    SRP, PDP, BOOKING_FORM
}
