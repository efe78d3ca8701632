/*
 * Appends the business name parameter, taking its URL-encoded value from the model's company.
 */
package com.norbevia.logic.modules.register.registration.service.urlbuilder;

import com.norbevia.common.model.registration.registration.local.RegistrationParameters;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;
import com.norbevia.logic.modules.common.url.UrlEncodingUtil;

/**
 * Adds businessName field to builder.
 */
public class BusinessNameUrlBuilderCommand implements UrlBuilderCommand<RegistrationParameters> {

	@Override
	public String execute(String uri, RegistrationParameters model) {
		// Joins onto any earlier parameters with one ampersand, or starts fresh when the input is
		// empty.
		StringBuilder parameters = new StringBuilder(Validation.empty(uri) ? "" : uri + "&");

		parameters.append("profileInformation.businessName=").append(UrlEncodingUtil.encode(model.getCompany()));

		return parameters.toString();
	}

}
