/*
 * Failure kinds for form data, and any one that is set makes FormDataResult.hasValidFormData
 * false.
 */
package com.norbevia.common.model.registration.formdata.local;

public enum FormDataError {
	REMOTE_ERROR,
	NETWORK_ERROR
}
