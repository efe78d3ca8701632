/*
 * Rejects a model whose password is empty by throwing EMPTY_PASSWORD_FIELD.
 */
package com.norbevia.logic.modules.authentication.signin.service.validator;

import com.norbevia.common.model.authentication.signin.local.SignInErrorCode;
import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.modules.authentication.signin.service.exception.SignInException;

/**
 * Validator for password.
 */
public class PasswordValidatorCommand implements SignInValidatorCommand {
    @Override
    public void execute(SignInModel model) throws SignInException {
        // Only the plain chain runs this check, so auto sign-in models are not checked for a
        // password.
        if (Validation.empty(model.getPassword())) {
            throw new SignInException(SignInErrorCode.EMPTY_PASSWORD_FIELD);
        }
    }
}
