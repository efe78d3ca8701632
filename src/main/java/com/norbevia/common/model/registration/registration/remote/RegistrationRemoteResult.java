/*
 * Carries the outcome of a registration call: a result type, a list of error messages and an
 * informal salutation, with hasErrors combining the first two into a single failure check.
 */
package com.norbevia.common.model.registration.registration.remote;

import com.norbevia.common.util.Validation;

import java.io.Serializable;
import java.util.List;

public class RegistrationRemoteResult implements Serializable {

	public enum RegistrationResultType {
		ERROR, SUCCESS
	}
	
	private List<ErrorMessages> errors;
	private RegistrationResultType viewType;
	private String informalSalutation;

	/**
	 * Reports failure when viewType is anything but SUCCESS, including null, or when
	 * Validation.notEmpty accepts the errors list, so a SUCCESS type with one error message still
	 * counts as an error.
	 */
	public boolean hasErrors() {
		return viewType != RegistrationResultType.SUCCESS || Validation.notEmpty(errors);
	}

	public RegistrationResultType getViewType() {
		return viewType;
	}

	public void setViewType(RegistrationResultType viewType) {
		this.viewType = viewType;
	}

	public List<ErrorMessages> getErrors() {
		return errors;
	}

	public void setErrors(List<ErrorMessages> errors) {
		this.errors = errors;
	}

	public String getInformalSalutation() {
		return informalSalutation;
	}

	public void setInformalSalutation(String informalSalutation) {
		this.informalSalutation = informalSalutation;
	}
}
