package com.norbevia.common.model.registration.common;

import com.norbevia.common.model.registration.formdata.local.FormDataResult;
import com.norbevia.common.model.registration.registration.local.RegistrationParameters;
import com.norbevia.common.model.registration.registration.local.RegistrationResult;

import java.io.Serializable;

/**
 * Bundles the registration inputs, the fetched form data result and the registration outcome. Each
 * field starts null and the setters do no checks, so any getter may return null depending on how
 * far the flow has run.
 */
public class RegistrationContext implements Serializable {

	private RegistrationParameters registrationParameters;
	private FormDataResult formDataResult;
	private RegistrationResult registrationResult;

	private String accountNumber;
	/**
	 * @return the formDataResult
	 */
	public FormDataResult getFormDataResult() {
		return formDataResult;
	}
	/**
	 * @param formDataResult the formDataResult to set
	 */
	public void setFormDataResult(FormDataResult formDataResult) {
		this.formDataResult = formDataResult;
	}
	/**
	 * @return the registrationParameters
	 */
	public RegistrationParameters getRegistrationParameters() {
		return registrationParameters;
	}
	/**
	 * @param registrationParameters the registrationParameters to set
	 */
	public void setRegistrationParameters(
			RegistrationParameters registrationParameters) {
		this.registrationParameters = registrationParameters;
	}
	/**
	 * @return the registrationResult
	 */
	public RegistrationResult getRegistrationResult() {
		return registrationResult;
	}
	/**
	 * @param registrationResult the registrationResult to set
	 */
	public void setRegistrationResult(RegistrationResult registrationResult) {
		this.registrationResult = registrationResult;
	}
	

	/**
	 * The loyalty account number of the new account, once it has signed in.
	 */
	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
}
