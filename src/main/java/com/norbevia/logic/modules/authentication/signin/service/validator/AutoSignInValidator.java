/*
 * Validates an auto sign-in model by running the email check and then the token check.
 */
package com.norbevia.logic.modules.authentication.signin.service.validator;

import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.logic.modules.authentication.signin.service.exception.SignInException;

import java.util.ArrayList;
import java.util.List;

/**
 * Validator for auto sign in model.
 */
public class AutoSignInValidator implements SignInValidatorCommand {

    private List<SignInValidatorCommand> commands = new ArrayList<SignInValidatorCommand>();

    /**
     * Create instance of {@link AutoSignInValidator}.
     */
    public AutoSignInValidator() {
        // Email is checked first, so a model with both the email and the token empty reports only
        // the empty email code.
        commands.add(new EmailAddressValidatorCommand());
        commands.add(new TokenValidatorCommand());
    }

    @Override
    public void execute(SignInModel model) throws SignInException {
        // The exception from the first failing command propagates straight out, so later commands
        // never run.
        for (SignInValidatorCommand command : commands) {
            command.execute(model);
        }
    }

    public void setCommands(List<SignInValidatorCommand> commands) {
        this.commands = commands;
    }

}
