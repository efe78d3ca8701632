/*
 * Rejects a model whose email is empty by throwing EMPTY_EMAIL_ADDRESS_FIELD.
 */
package com.norbevia.logic.modules.authentication.signin.service.validator;

import com.norbevia.common.model.authentication.signin.local.SignInErrorCode;
import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.modules.authentication.signin.service.exception.SignInException;

/**
 * Validator for email address.
 */
public class EmailAddressValidatorCommand implements SignInValidatorCommand {
    @Override
    public void execute(SignInModel model) throws SignInException {
        // This check applies to both plain and auto sign-in, since both validator chains include
        // it.
        if (Validation.empty(model.getEmail())) {
            throw new SignInException(SignInErrorCode.EMPTY_EMAIL_ADDRESS_FIELD);
        }
    }
}
