/*
 * Two reasons a form data load can fail. FormDataResult keeps one as its error code, and any
 * non-null value makes isSuccessful return false.
 */
package com.norbevia.android.modules.registration.model.formdata;

public enum FormDataError {
    REMOTE_ERROR, NETWORK_ERROR
}
