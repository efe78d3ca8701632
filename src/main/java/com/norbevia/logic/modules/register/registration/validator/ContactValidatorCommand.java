/*
 * Validates the email and personal contact fields of registration parameters and returns every
 * problem found rather than stopping at the first. execute creates one error collection and passes
 * it through checkEmail and then checkContact, each of which appends enum codes, so email errors
 * come before name and address errors in the result.
 */
package com.norbevia.logic.modules.register.registration.validator;

import com.norbevia.common.model.registration.registration.local.RegistrationParameters;
import com.norbevia.common.model.registration.registration.local.RegistrationValidationError;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.modules.common.validator.ResultBuildingValidationCommand;

import java.util.ArrayList;
import java.util.Collection;

public class ContactValidatorCommand implements ResultBuildingValidationCommand<RegistrationParameters, RegistrationValidationError> {

    @Override
    public Collection<RegistrationValidationError> execute(RegistrationParameters params) {
        Collection<RegistrationValidationError> errors = new ArrayList<>();

        checkEmail(params, errors);
        checkContact(params, errors);

        return errors;
    }

    /**
     * Each missing email field is reported separately, so when both are empty the result holds
     * MISSING_EMAIL and MISSING_EMAIL_CONFIRM but no mismatch.
     */
    private void checkEmail(RegistrationParameters params, Collection<RegistrationValidationError> errors) {
        String emailAddress = params.getEmailAddress();
        String emailAddressConfirm = params.getEmailAddressConfirm();

        boolean emptyEmail = Validation.empty(emailAddress);
        boolean emptyEmailConfirm = Validation.empty(emailAddressConfirm);

        if (emptyEmail) {
            errors.add(RegistrationValidationError.MISSING_EMAIL);
        }

        if (emptyEmailConfirm) {
            errors.add(RegistrationValidationError.MISSING_EMAIL_CONFIRM);
        }

        // The mismatch test runs only when both values are present, so equals is never called on a
        // missing confirmation; String.equals is exact, so a difference in letter case alone
        // counts as a mismatch.
        if (!emptyEmail && !emptyEmailConfirm) {
            if (!emailAddressConfirm.equals(emailAddress)) {
                errors.add(RegistrationValidationError.EMAIL_MISMATCH);
            }
        }
    }

    /**
     * The four fields are checked independently, so a form with first name, last name, first
     * address line and city all empty yields four codes in that order.
     */
    private void checkContact(RegistrationParameters params, Collection<RegistrationValidationError> errors) {

        if (Validation.empty(params.getFirstName())) {
            errors.add(RegistrationValidationError.MISSING_FIRSTNAME);
        }

        if (Validation.empty(params.getLastName())) {
            errors.add(RegistrationValidationError.MISSING_LASTNAME);
        }

        if (Validation.empty(params.getAddress1())) {
            errors.add(RegistrationValidationError.MISSING_ADDRESS);
        }

        if (Validation.empty(params.getCity())) {
            errors.add(RegistrationValidationError.MISSING_CITY);
        }
    }

}
