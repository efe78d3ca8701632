/*
 * Rejects a model only when both the email and the password are empty, reporting a single combined
 * code.
 */
package com.norbevia.logic.modules.authentication.signin.service.validator;

import com.norbevia.common.model.authentication.signin.local.SignInErrorCode;
import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.modules.authentication.signin.service.exception.SignInException;

/**
 * Validator for email address and for password.
 */
public class EmailAndPasswordValidatorCommand implements SignInValidatorCommand {
    @Override
    public void execute(SignInModel model) throws SignInException {
        // Both fields must be empty to fail here; when only one is empty, this check passes and
        // the single-field commands report the problem.
        if (Validation.empty(model.getEmail()) && Validation.empty(model.getPassword())) {
            throw new SignInException(SignInErrorCode.EMPTY_EMAIL_AND_PASSWORD_FIELDS);
        }
    }
}
