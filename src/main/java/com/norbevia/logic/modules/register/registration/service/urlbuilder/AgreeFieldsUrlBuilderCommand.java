/*
 * Appends the three agreement checkboxes. Each checkbox is sent as an underscore-prefixed marker
 * fixed to on, followed by the real field carrying the model's flag.
 */
package com.norbevia.logic.modules.register.registration.service.urlbuilder;

import com.norbevia.common.model.registration.registration.local.RegistrationParameters;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;

/**
 * Adds agree fields (hidden) to builder.
 */
public class AgreeFieldsUrlBuilderCommand implements UrlBuilderCommand<RegistrationParameters> {

	@Override
	public String execute(String uri, RegistrationParameters model) {
		// An empty incoming string gets no separator; otherwise one ampersand joins it to the new
		// fields.
		StringBuilder parameters = new StringBuilder(Validation.empty(uri) ? "" : uri + "&");

		parameters.append("_profileInformation.customerContact.loyaltyAccountDesired=").append("on");
		// The flags are appended in their plain string form, without encoding.
		parameters.append("&profileInformation.customerContact.loyaltyAccountDesired=").append(model.isWr());
		parameters.append("&_subscribeNewsletter=").append("on");
		parameters.append("&subscribeNewsletter=").append(model.isEmailCoupons());
		parameters.append("&_termsConditionsConfirm=").append("on");
		parameters.append("&termsConditionsConfirm=").append(model.isAgreedTcPrivacy());

		return parameters.toString();
	}

}
