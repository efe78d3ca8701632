/*
 * Checked exception signalling that Google Play Services can't be used on this device, always
 * carrying the same fixed message.
 */
package com.norbevia.android.presentation.common.playservices;

public class GooglePlayServicesNotAvailableException extends Exception {

    public GooglePlayServicesNotAvailableException() {
        super("Google Play Services is not available on this device.");
    }

}
