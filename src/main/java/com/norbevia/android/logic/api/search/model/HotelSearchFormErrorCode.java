/*
 * Codes for search form problems, kept in HotelSearchErrors.searchFormError.
 */
package com.norbevia.android.logic.api.search.model;

public enum HotelSearchFormErrorCode {

    DESTINATION_NAME_PROBLEM
}
