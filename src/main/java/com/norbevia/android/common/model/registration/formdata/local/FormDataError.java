/*
 * Failure categories stored in FormDataResult; any non-null value makes isSuccessful() false.
 */
package com.norbevia.android.common.model.registration.formdata.local;

public enum FormDataError {
    REMOTE_ERROR, NETWORK_ERROR;
}
