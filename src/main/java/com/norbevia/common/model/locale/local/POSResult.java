package com.norbevia.common.model.locale.local;

import com.norbevia.common.model.locale.remote.POSRemoteResult;

import java.util.HashSet;
import java.util.Set;

public class POSResult {
	/**
	 * Starts as an empty set, so a fresh result reports no errors.
	 */
	private Set<POSErrorCode> errors = new HashSet<POSErrorCode>();

	private POSRemoteResult remoteResult;
	
	
	public boolean hasErrors() {
		return !errors.isEmpty();
	}

	/**
	 * @return the errors
	 */
	public Set<POSErrorCode> getErrors() {
		// Returns the live set, so adding to it changes hasErrors.
		return errors;
	}
	/**
	 * @param errors the errors to set
	 */
	public void setErrors(Set<POSErrorCode> errors) {
		// A null set makes hasErrors throw NullPointerException; pass an empty set instead.
		this.errors = errors;
	}

	/**
	 * @return the remoteResult
	 */
	public POSRemoteResult getRemoteResult() {
		return remoteResult;
	}

	/**
	 * @param remoteResult the remoteResult to set
	 */
	public void setRemoteResult(POSRemoteResult remoteResult) {
		this.remoteResult = remoteResult;
	}
}
