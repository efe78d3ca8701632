/*
 * Rejects an auto sign-in model whose login token is empty.
 */
package com.norbevia.logic.modules.authentication.signin.service.validator;

import com.norbevia.common.model.authentication.signin.local.AutoSignInModel;
import com.norbevia.common.model.authentication.signin.local.SignInErrorCode;
import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.modules.authentication.signin.service.exception.SignInException;

/**
 * Validator for token.
 */
public class TokenValidatorCommand implements SignInValidatorCommand {
    /**
     * The cast requires an AutoSignInModel; any other model raises a ClassCastException, which
     * SignInService's catch for SignInException does not handle.
     */
    @Override
    public void execute(SignInModel model) throws SignInException {
        // An empty token is reported with the empty password error code
        if (Validation.empty(((AutoSignInModel) model).getLoginToken())) {
            // Callers cannot tell an empty token from an empty password by this code alone.
            throw new SignInException(SignInErrorCode.EMPTY_PASSWORD_FIELD);
        }
    }
}
