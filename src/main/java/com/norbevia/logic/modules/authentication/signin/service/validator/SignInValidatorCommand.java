package com.norbevia.logic.modules.authentication.signin.service.validator;

import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.logic.modules.authentication.signin.service.exception.SignInException;

/**
 * Command to process a validation call.
 *
 */
public interface SignInValidatorCommand {
    /**
     * Executes the command.
     * @param model Authentication model to process.
     * @throws SignInException SignInException thrown if the model is not valid for the command.
     */
    void execute(SignInModel model) throws SignInException;
}
