/*
 * Serializable outcome of a registration call. It pairs the remote response with an optional local
 * RegistrationError, and isSuccessful() combines both into one verdict.
 */
package com.norbevia.android.common.model.registration.registration.local;

import com.norbevia.android.common.model.registration.registration.remote.RegistrationRemoteResult;

import java.io.Serializable;

public class RegistrationResult implements Serializable {

    private RegistrationRemoteResult registrationRemoteResult;

    private RegistrationError registrationError;

    public final boolean isSuccessful() {

        // Success needs a non-null remote result that reports no errors and no local error. For
        // example, a remote result without errors but with NETWORK_ERROR set returns false. A null
        // remote result short-circuits before hasErrors() is called.
        return registrationRemoteResult != null && !registrationRemoteResult.hasErrors() && registrationError == null;
    }

    public RegistrationRemoteResult getRegistrationRemoteResult() {
        return registrationRemoteResult;
    }

    public void setRegistrationRemoteResult(final RegistrationRemoteResult registrationRemoteResult) {
        this.registrationRemoteResult = registrationRemoteResult;
    }

    public RegistrationError getRegistrationError() {
        return registrationError;
    }

    public void setRegistrationError(final RegistrationError registrationError) {
        this.registrationError = registrationError;
    }

}
