/*
 * Builds the parameter string for a plain sign-in by running ordered builder commands, each
 * appending one parameter to the text returned by the previous one.
 */
package com.norbevia.logic.modules.authentication.signin.service.urlbuilder;

import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * Login url builder, which builds the request parameters.
 */
public class SignInUrlBuilder implements UrlBuilderCommand<SignInModel> {

    private List<UrlBuilderCommand<SignInModel>> commands = new ArrayList<UrlBuilderCommand<SignInModel>>();

    /**
     * Default constructor.
     */
    public SignInUrlBuilder() {
        // Email comes first because it adds no separator, and password then adds &password=...,
        // giving email=...&password=...
        commands.add(new EmailAddressUrlBuilderCommand());
        commands.add(new PasswordUrlBuilderCommand());
    }

    @Override
    public String execute(String uri, SignInModel model) {
        String intermediateUri;
        // Null is treated as an empty string so that the text null never leads the result.
        if (uri == null) {
            intermediateUri = "";
        } else {
            intermediateUri = uri;
        }

        // An empty command list returns the input unchanged.
        if (Validation.notEmpty(commands)) {
            for (UrlBuilderCommand<SignInModel> command : commands) {
                // The output of each command becomes the input of the next.
                intermediateUri = command.execute(intermediateUri, model);
            }
        }

        return intermediateUri;
    }

    public void setCommands(List<UrlBuilderCommand<SignInModel>> commands) {
        this.commands = commands;
    }
}
