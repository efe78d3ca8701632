package com.norbevia.common.model.registration.formdata.local;

import java.io.Serializable;

public class FormDataResult implements Serializable {

	private FormData formData;
	
	private FormDataError formDataErrorCode;


	public boolean hasValidFormData() {
		// The null check comes first so isComplete is never called on null. A set error code makes
		// this false even when the form data is complete.
		return (formData!=null && formData.isComplete()) && (formDataErrorCode==null);
	}

	/**
	 * @return the formData
	 */
	public FormData getFormData() {
		return formData;
	}

	/**
	 * @param formData the formData to set
	 */
	public void setFormData(FormData formData) {
		this.formData = formData;
	}

	/**
	 * @return the formDataErrorCode
	 */
	public FormDataError getFormDataErrorCode() {
		return formDataErrorCode;
	}

	/**
	 * @param formDataErrorCode the formDataErrorCode to set
	 */
	public void setFormDataErrorCode(FormDataError formDataErrorCode) {
		this.formDataErrorCode = formDataErrorCode;
	}
	
}
