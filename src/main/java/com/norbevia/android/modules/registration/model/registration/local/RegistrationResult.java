/*
 * Combines the server's registration response with an optional local error, and isSuccessful
 * merges both into a single verdict.
 */
package com.norbevia.android.modules.registration.model.registration.local;

import com.norbevia.android.modules.registration.model.registration.remote.RegistrationRemoteResult;

import java.io.Serializable;

public class RegistrationResult implements Serializable {

    private com.norbevia.android.modules.registration.model.registration.remote.RegistrationRemoteResult registrationRemoteResult;

    private RegistrationError registrationError;

    /**
     * Requires a remote result, a remote result that is not a failure (SUCCESS view type with no
     * errors) and no local error. For example, a SUCCESS response carrying one error message
     * returns false.
     */
    public boolean isSuccessful() {
        return registrationRemoteResult != null && !registrationRemoteResult.isFailure() && registrationError == null;
    }

    public RegistrationRemoteResult getRegistrationRemoteResult() {
        return registrationRemoteResult;
    }

    public void setRegistrationRemoteResult(RegistrationRemoteResult registrationRemoteResult) {
        this.registrationRemoteResult = registrationRemoteResult;
    }

    public RegistrationError getRegistrationError() {
        return registrationError;
    }

    public void setRegistrationError(RegistrationError registrationError) {
        this.registrationError = registrationError;
    }
}
