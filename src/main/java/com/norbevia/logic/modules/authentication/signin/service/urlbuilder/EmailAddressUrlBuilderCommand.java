/*
 * Appends email= and the URL-encoded email with no leading separator, so it must be the first
 * command in a chain.
 */
package com.norbevia.logic.modules.authentication.signin.service.urlbuilder;

import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;
import com.norbevia.logic.modules.common.url.UrlEncodingUtil;

/**
 * Url builder for email address.
 */
public class EmailAddressUrlBuilderCommand<T extends SignInModel> implements UrlBuilderCommand<T> {

    @Override
    public String execute(String uri, T model) {
        // A null uri would turn into the text null; both composite builders pass an empty string
        // instead.
        String intermediateUri = uri;
        intermediateUri += "email=" + UrlEncodingUtil.encode(model.getEmail());
        return intermediateUri;
    }

}
