/*
 * Appends the login token as a parameter with a leading ampersand, so it must follow a command
 * that has already written one parameter.
 */
package com.norbevia.logic.modules.authentication.signin.service.urlbuilder;

import com.norbevia.common.model.authentication.signin.local.AutoSignInModel;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;
import com.norbevia.logic.modules.common.url.UrlEncodingUtil;

/**
 * Url builder for login token.
 */
public class TokenUrlBuilderCommand implements UrlBuilderCommand<AutoSignInModel> {
    /**
     * Public so that other code can use the same parameter name.
     */
    public static final String TOKEN_URL_PARAM_NAME = "loginToken";

    @Override
    public String execute(String uri, AutoSignInModel model) {
        String intermediateUri = uri;
        // For example, the input email=a becomes email=a&loginToken= followed by the encoded
        // token.
        intermediateUri += "&" + TOKEN_URL_PARAM_NAME + "="
                + UrlEncodingUtil.encode(model.getLoginToken());
        return intermediateUri;
    }

}
