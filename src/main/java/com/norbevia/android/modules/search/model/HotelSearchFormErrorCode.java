/*
 * Coded form errors, collected in HotelSearchErrors.searchFormError; one constant.
 */
package com.norbevia.android.modules.search.model;

public enum HotelSearchFormErrorCode {

    DESTINATION_NAME_PROBLEM;
}
