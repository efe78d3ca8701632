/*
 * Validates a plain sign-in model by running the combined, email and password checks in order and
 * stopping at the first failure.
 */
package com.norbevia.logic.modules.authentication.signin.service.validator;

import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.logic.modules.authentication.signin.service.exception.SignInException;

import java.util.ArrayList;
import java.util.List;

/**
 * Validator for authentication model.
 */
public class SignInValidator implements SignInValidatorCommand {

    private List<SignInValidatorCommand> commands = new ArrayList<SignInValidatorCommand>();

    /**
     * Create instance of {@link SignInValidator}.
     */
    public SignInValidator() {
        // The combined check comes first so that an entirely blank form gives one code: an empty
        // email and password yield EMPTY_EMAIL_AND_PASSWORD_FIELDS, while email a with an empty
        // password yields EMPTY_PASSWORD_FIELD.
        commands.add(new EmailAndPasswordValidatorCommand());
        commands.add(new EmailAddressValidatorCommand());
        commands.add(new PasswordValidatorCommand());
    }

    @Override
    public void execute(SignInModel model) throws SignInException {
        // The first failing command's exception leaves the loop, so one call yields at most one
        // code.
        for (SignInValidatorCommand command : commands) {
            command.execute(model);
        }
    }

    public void setCommands(List<SignInValidatorCommand> commands) {
        this.commands = commands;
    }
}
