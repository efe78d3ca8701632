/*
 * Pairs loaded form data with an optional failure code. Success requires both usable data and no
 * error.
 */
package com.norbevia.android.modules.registration.model.formdata;

import java.io.Serializable;

public class FormDataResult implements Serializable {
    private FormData formData;
    private FormDataError formDataErrorCode;

    /**
     * All three conditions must hold. For example, valid form data with NETWORK_ERROR set still
     * returns false, and a null formData returns false without calling isValid.
     */
    public boolean isSuccessful() {
        return formData != null && formData.isValid() && formDataErrorCode == null;
    }


    public FormData getFormData() {
        return formData;
    }

    public void setFormData(FormData formData) {
        this.formData = formData;
    }

    public FormDataError getFormDataErrorCode() {
        return formDataErrorCode;
    }

    public void setFormDataErrorCode(FormDataError formDataErrorCode) {
        this.formDataErrorCode = formDataErrorCode;
    }

}
