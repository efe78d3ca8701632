/*
 * Builds the auto sign-in parameter string by passing the text through an ordered list of builder
 * commands, each appending its own parameter to what the previous one returned.
 */
package com.norbevia.logic.modules.authentication.signin.service.urlbuilder;

import com.norbevia.common.model.authentication.signin.local.AutoSignInModel;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto sign in url builder, which builds the request parameters.
 */
public class AutoSignInUrlBuilder implements UrlBuilderCommand<AutoSignInModel> {

    private List<UrlBuilderCommand<AutoSignInModel>> commands = new ArrayList<UrlBuilderCommand<AutoSignInModel>>();

    /**
     * Default constructor.
     */
    public AutoSignInUrlBuilder() {
        // The order matters: the email command writes no leading ampersand and the token command
        // does, so email must come first to give email=...&loginToken=...
        commands.add(new EmailAddressUrlBuilderCommand());
        commands.add(new TokenUrlBuilderCommand());

    }

    @Override
    public String execute(String uri, AutoSignInModel model) {
        String intermediateUri;
        // A null start is replaced with an empty string; otherwise the first concatenation would
        // produce nullemail=...
        if (uri == null) {
            intermediateUri = "";
        } else {
            intermediateUri = uri;
        }

        // With an empty command list the starting text is returned unchanged.
        if (Validation.notEmpty(commands)) {
            for (UrlBuilderCommand<AutoSignInModel> command : commands) {
                // Each command receives the accumulated text and returns it with its own parameter
                // appended.
                intermediateUri = command.execute(intermediateUri, model);
            }
        }

        return intermediateUri;
    }

    public void setCommands(List<UrlBuilderCommand<AutoSignInModel>> commands) {
        this.commands = commands;
    }
}
