/*
 * Appends the title, first name and last name parameters; the title is sent only when the model
 * has one.
 */
package com.norbevia.logic.modules.register.registration.service.urlbuilder;

import com.norbevia.common.model.registration.common.Title;
import com.norbevia.common.model.registration.registration.local.RegistrationParameters;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;
import com.norbevia.logic.modules.common.url.UrlEncodingUtil;

/**
 * Adds name information to builder.
 */
public class NameUrlBuilderCommand implements UrlBuilderCommand<RegistrationParameters> {

	@Override
	public String execute(String uri, RegistrationParameters model) {
		StringBuilder parameters = new StringBuilder(Validation.empty(uri) ? "" : uri + "&");

		Title title = model.getTitle();
		if (title != null) {
			// The title value goes unencoded and carries its own trailing ampersand because first
			// name always follows; with no title, the string moves straight to first name.
			parameters.append("profileInformation.customerContact.title=").append(title.getValue()).append("&");
		}
		// First and last name are always sent, each URL-encoded.
		parameters.append("profileInformation.customerContact.firstName=").append(UrlEncodingUtil.encode(model.getFirstName()));
		parameters.append("&profileInformation.customerContact.lastName=").append(UrlEncodingUtil.encode(model.getLastName()));

		return parameters.toString();
	}

}
