/*
 * Form-level error codes held in HotelSearchErrors.searchFormError; there is only one constant.
 */
package com.norbevia.common.model.search;

public enum HotelSearchFormErrorCode {
	DESTINATION_NAME_PROBLEM
}
