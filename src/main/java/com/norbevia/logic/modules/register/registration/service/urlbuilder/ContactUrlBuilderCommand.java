/*
 * Appends the address, city, region, postcode, country and phone parameters in a fixed order.
 * Free-text values are URL-encoded, while the state or province and the country are sent as their
 * codes without encoding.
 */
package com.norbevia.logic.modules.register.registration.service.urlbuilder;

import com.norbevia.common.model.registration.common.Country;
import com.norbevia.common.model.registration.common.StateOrProvince;
import com.norbevia.common.model.registration.registration.local.RegistrationParameters;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;
import com.norbevia.logic.modules.common.url.UrlEncodingUtil;

/**
 * Adds contact fields to builder.
 */
public class ContactUrlBuilderCommand implements UrlBuilderCommand<RegistrationParameters> {

	@Override
	public String execute(String uri, RegistrationParameters model) {
		// The prefix rule used by every command: the incoming string plus one ampersand, or
		// nothing when the input is empty.
		StringBuilder parameters = new StringBuilder(Validation.empty(uri) ? "" : uri + "&");

		parameters.append("profileInformation.customerContact.address1=").append(UrlEncodingUtil.encode(model.getAddress1()));
		parameters.append("&profileInformation.customerContact.address2=").append(UrlEncodingUtil.encode(model.getAddress2()));
		parameters.append("&profileInformation.customerContact.city=").append(UrlEncodingUtil.encode(model.getCity()));

		StateOrProvince stateOrProvince = model.getStateOrProvince();
		// A missing state or province still emits the key with an empty value, so the field is
		// always present.
		parameters.append("&profileInformation.customerContact.stateOrProvince=")
				.append(stateOrProvince == null ? "" : stateOrProvince.getStateOrProvinceCode());

		parameters.append("&profileInformation.customerContact.zipOrPostalCode=").append(UrlEncodingUtil.encode(model.getPostCode()));

		Country country = model.getCountry();
		// A null country works like a null state: the key is sent with an empty value.
		parameters.append("&profileInformation.customerContact.country=").append(country == null ? "" : country.getCountryCode());

		parameters.append("&profileInformation.customerContact.primaryPhone=").append(UrlEncodingUtil.encode(model.getPhone()));

		return parameters.toString();
	}

}
