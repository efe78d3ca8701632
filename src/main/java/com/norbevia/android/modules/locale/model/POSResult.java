/*
 * Pairs a remote point-of-sale result with a set of error codes; it counts as having errors
 * whenever that set is non-empty.
 */
package com.norbevia.android.modules.locale.model;

import java.util.HashSet;
import java.util.Set;

public class POSResult {

	private Set<POSErrorCode> errors;
	private POSRemoteResult remoteResult;

	{
		this.errors = new HashSet<POSErrorCode>();
	}

	public boolean hasErrors() {
		return !errors.isEmpty();
	}

	public Set<POSErrorCode> getErrors() {
		return errors;
	}

	public void setErrors(Set<POSErrorCode> errors) {
		this.errors = errors;
	}

	public POSRemoteResult getRemoteResult() {
		return remoteResult;
	}

	public void setRemoteResult(POSRemoteResult remoteResult) {
		this.remoteResult = remoteResult;
	}

}
