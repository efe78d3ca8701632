/*
 * Serializable carrier for the data that moves between registration steps: loaded form data,
 * entered parameters, the registration result and the account number. Fields are plain getter and
 * setter pairs with no validation, so each one stays null until it is set. Writing the object out
 * with Java serialization throws NotSerializableException if a set field holds an object that is
 * not serializable.
 */
package com.norbevia.android.modules.registration.model.common;

import com.norbevia.android.modules.registration.model.formdata.FormDataResult;
import com.norbevia.android.modules.registration.model.registration.local.RegistrationParameters;
import com.norbevia.android.modules.registration.model.registration.local.RegistrationResult;

import java.io.Serializable;

public class RegistrationContext implements Serializable {
    private FormDataResult formDataResult;
    private RegistrationParameters registrationParameters;
    private RegistrationResult registrationResult;
    /**
     * Stays null until it is set explicitly.
     */
    private String accountNumber;


    public FormDataResult getFormDataResult() {
        return formDataResult;
    }

    public void setFormDataResult(FormDataResult formDataResult) {
        this.formDataResult = formDataResult;
    }

    public RegistrationParameters getRegistrationParameters() {
        return registrationParameters;
    }

    public void setRegistrationParameters(RegistrationParameters registrationParameters) {
        this.registrationParameters = registrationParameters;
    }

    public RegistrationResult getRegistrationResult() {
        return registrationResult;
    }

    public void setRegistrationResult(RegistrationResult registrationResult) {
        this.registrationResult = registrationResult;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
