/*
 * Checks that a registration password is given and confirmed, and returns a possibly empty
 * collection of error codes.
 */
package com.norbevia.logic.modules.register.registration.validator;

import com.norbevia.common.model.registration.registration.local.RegistrationParameters;
import com.norbevia.common.model.registration.registration.local.RegistrationValidationError;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.modules.common.validator.ResultBuildingValidationCommand;

import java.util.ArrayList;
import java.util.Collection;

public class PasswordValidatorCommand implements ResultBuildingValidationCommand<RegistrationParameters, RegistrationValidationError> {

    @Override
    public Collection<RegistrationValidationError> execute(RegistrationParameters params) {

        Collection<RegistrationValidationError> errors = new ArrayList<RegistrationValidationError>();

        String password = params.getPassword();
        String confirmPassword = params.getPasswordConf();

        if (Validation.empty(password)) {
            errors.add(RegistrationValidationError.MISSING_PASSWORD);
        }

        // A confirmation that is null or only whitespace counts as missing, and only a non-blank
        // confirmation is compared; an empty password with a filled confirmation therefore reports
        // both MISSING_PASSWORD and PASSWORD_MISMATCH, while two blank fields give the two missing
        // codes.
        if (confirmPassword == null || confirmPassword.trim().length() == 0) {
            errors.add(RegistrationValidationError.MISSING_CONFIRM_PASSWORD);
        } else if (!confirmPassword.equals(password)) {
            errors.add(RegistrationValidationError.PASSWORD_MISMATCH);
        }

        return errors;
    }
}
