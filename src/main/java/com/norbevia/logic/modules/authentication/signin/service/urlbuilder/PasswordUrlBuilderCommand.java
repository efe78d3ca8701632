/*
 * Appends &password= and the URL-encoded password. The leading ampersand expects an earlier
 * parameter, such as the email one, to be present already.
 */
package com.norbevia.logic.modules.authentication.signin.service.urlbuilder;

import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;
import com.norbevia.logic.modules.common.url.UrlEncodingUtil;

/**
 * Url builder for password.
 */
public class PasswordUrlBuilderCommand implements UrlBuilderCommand<SignInModel> {

    @Override
    public String execute(String uri, SignInModel model) {
        String intermediateUri = uri;
        // For example, the input email=a becomes email=a&password= followed by the encoded
        // password.
        intermediateUri += "&password=" + UrlEncodingUtil.encode(model.getPassword());
        return intermediateUri;
    }

}
