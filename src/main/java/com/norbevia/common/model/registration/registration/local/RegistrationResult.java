/*
 * Pairs the remote registration response with a local failure kind. Either may be set on its own,
 * and isRegistered reads both to decide the outcome.
 */
package com.norbevia.common.model.registration.registration.local;

import com.norbevia.common.model.registration.registration.remote.RegistrationRemoteResult;

import java.io.Serializable;

public class RegistrationResult implements Serializable {
	private RegistrationRemoteResult registrationRemoteResult;
	private RegistrationError registrationError;
	
	
	/**
	 * Returns true only when a remote result exists, reports no errors and no local error is set.
	 * The null check runs first, so hasErrors is never called on null. If both fields are null,
	 * the result is false.
	 */
	public boolean isRegistered() {
		return registrationRemoteResult!=null && !registrationRemoteResult.hasErrors() && registrationError==null;
	}
	
	/**
	 * @return the registrationRemoteResult
	 */
	public RegistrationRemoteResult getRegistrationRemoteResult() {
		return registrationRemoteResult;
	}
	/**
	 * @param registrationRemoteResult the registrationRemoteResult to set
	 */
	public void setRegistrationRemoteResult(
			RegistrationRemoteResult registrationRemoteResult) {
		this.registrationRemoteResult = registrationRemoteResult;
	}

	/**
	 * @return the registrationError
	 */
	public RegistrationError getRegistrationError() {
		return registrationError;
	}
	/**
	 * @param registrationError the registrationError to set
	 */
	public void setRegistrationError(RegistrationError registrationError) {
		this.registrationError = registrationError;
	}
	
	
}
