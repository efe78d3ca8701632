/*
 * Appends the email and password fields, each followed by its confirmation copy, all URL-encoded.
 */
package com.norbevia.logic.modules.register.registration.service.urlbuilder;

import com.norbevia.common.model.registration.registration.local.RegistrationParameters;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;
import com.norbevia.logic.modules.common.url.UrlEncodingUtil;

/**
 * Adds login information fields to builder.
 */
public class LoginInfoUrlBuilderCommand implements UrlBuilderCommand<RegistrationParameters> {

	@Override
	public String execute(String uri, RegistrationParameters model) {
		StringBuilder parameters = new StringBuilder(Validation.empty(uri) ? "" : uri + "&");

		// In RegistrationUrlBuilder's default chain this command runs first, so this field opens
		// the request string.
		parameters.append("profileInformation.email=").append(UrlEncodingUtil.encode(model.getEmailAddress()));
		// Both copies are sent as given; whether they match is not checked here.
		parameters.append("&confirmEmail=").append(UrlEncodingUtil.encode(model.getEmailAddressConfirm()));
		parameters.append("&profileInformation.password=").append(UrlEncodingUtil.encode(model.getPassword()));
		parameters.append("&confirmPassword=").append(UrlEncodingUtil.encode(model.getPasswordConf()));

		return parameters.toString();
	}

}
