/*
 * Serializable result of the form-data step, pairing fetched FormData with an optional
 * FormDataError code.
 */
package com.norbevia.android.common.model.registration.formdata.local;


import com.norbevia.common.model.registration.formdata.local.FormData;
import java.io.Serializable;

public class FormDataResult implements Serializable {

    private FormData formData;

    private FormDataError formDataErrorCode;

    /**
     * All three conditions must hold: non-null formData, formData.isComplete() true, and no error
     * code. For example, complete data with NETWORK_ERROR set still reports false, and null
     * formData short-circuits before isComplete() is called.
     */
    public final boolean isSuccessful() {
        return formData != null && formData.isComplete() && formDataErrorCode == null;
    }

    public FormData getFormData() {
        return formData;
    }

    public void setFormData(final FormData formData) {
        this.formData = formData;
    }

    public FormDataError getFormDataErrorCode() {
        return formDataErrorCode;
    }

    public void setFormDataErrorCode(final FormDataError formDataErrorCode) {
        this.formDataErrorCode = formDataErrorCode;
    }

}
