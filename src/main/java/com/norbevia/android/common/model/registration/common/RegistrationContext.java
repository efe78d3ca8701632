/*
 * Serializable bundle that keeps the form data result, the registration parameters and the
 * registration result together, so they can travel as one object. All three fields start null and
 * are set independently; nothing enforces the order in which they are filled. Java serialization
 * of the bundle requires each non-null field's runtime type to be Serializable, as FormDataResult
 * and RegistrationResult are.
 */
package com.norbevia.android.common.model.registration.common;

import com.norbevia.android.common.model.registration.formdata.local.FormDataResult;
import com.norbevia.common.model.registration.registration.local.RegistrationParameters;
import com.norbevia.android.common.model.registration.registration.local.RegistrationResult;

import java.io.Serializable;

public class RegistrationContext implements Serializable {

    private FormDataResult formDataResult;

    /**
     * RegistrationParameters is imported from com.norbevia.common rather than the
     * com.norbevia.android.common package that holds the other two field types.
     */
    private RegistrationParameters registrationParameters;

    private RegistrationResult registrationResult;

    public FormDataResult getFormDataResult() {
        return formDataResult;
    }

    public void setFormDataResult(final FormDataResult formDataResult) {
        this.formDataResult = formDataResult;
    }

    public RegistrationParameters getRegistrationParameters() {
        return registrationParameters;
    }

    public void setRegistrationParameters(final RegistrationParameters registrationParameters) {
        this.registrationParameters = registrationParameters;
    }

    public RegistrationResult getRegistrationResult() {
        return registrationResult;
    }

    public void setRegistrationResult(final RegistrationResult registrationResult) {
        this.registrationResult = registrationResult;
    }

}
