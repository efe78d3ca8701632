/*
 * Submits a user's registration to a remote sign-up endpoint and wraps the reply in a
 * RegistrationResult. registerUser first turns the parameters into a form-encoded string through
 * the urlBuilder field. It then posts that string to the base secure URL plus the configured
 * sign-up path through the default RemoteService. A non-empty reply is parsed with the json field.
 * An empty reply or an IOException is recorded as an error code, while a bad URL is thrown
 * unchecked.
 */
package com.norbevia.logic.modules.register.registration.service;

import com.norbevia.common.model.registration.registration.local.RegistrationError;
import com.norbevia.common.model.registration.registration.local.RegistrationParameters;
import com.norbevia.common.model.registration.registration.local.RegistrationResult;
import com.norbevia.common.model.registration.registration.remote.RegistrationRemoteResult;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.common.json.GsonAdapter;
import com.norbevia.logic.common.json.Json;
import com.norbevia.logic.common.remote.RemoteService;
import com.norbevia.logic.common.remote.RequestMethod;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.common.util.URLStringUtil;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;
import com.norbevia.logic.modules.register.registration.service.urlbuilder.RegistrationUrlBuilder;

import java.io.IOException;
import java.net.URISyntaxException;

/**
 * Service for registering user on the page.
 */
public class RegistrationService {

	private Json json = new GsonAdapter(false);

	/**
	 * By default this chain appends login, name, contact, business name, currency and agreement
	 * fields, in that order.
	 */
	private UrlBuilderCommand<RegistrationParameters> urlBuilder = new RegistrationUrlBuilder();

	/**
	 * Registers a user.
	 * 
	 * @param registrationParameters
	 * @return RegistrationResult containing RegistrationRemoteResult or a RegistrationError
	 * @throws VersionNotSupportedException 
	 */
	public RegistrationResult registerUser(RegistrationParameters registrationParameters) throws VersionNotSupportedException {

		RegistrationResult registrationResult = new RegistrationResult();
		// Built before the try block, so an exception thrown by a builder command escapes
		// registerUser instead of becoming an error code.
		String parametersString = buildRequestParams(registrationParameters);

		try {
			RemoteService remoteService = RemoteService.getDefaultRemoteService();
			String baseSecureURL = URLStringUtil.getBaseSecureURL();

			// Posts the parameter string to the sign-up URL; the flag here is false, whereas the
			// form data fetch passes true.
			String result = remoteService.call(baseSecureURL + ConfigurationProvider.getConfigValue(ConfigurationKey.REGISTER_SIGNUP_URL),
					parametersString, RequestMethod.POST, false);

			// Any non-empty reply is stored as parsed with no further checks, so callers inspect
			// RegistrationRemoteResult themselves.
			if (Validation.notEmpty(result)) {
				RegistrationRemoteResult registrationRemoteResult = json.fromJson(result, RegistrationRemoteResult.class);
				registrationResult.setRegistrationRemoteResult(registrationRemoteResult);
			} else {
				registrationResult.setRegistrationError(RegistrationError.REMOTE_ERROR);
			}

		} catch (URISyntaxException e) {
			throw new IllegalStateException("Could not create a valid URL");
		} catch (IOException e) {
			registrationResult.setRegistrationError(RegistrationError.NETWORK_ERROR);
		}

		return registrationResult;
	}

	/**
	 * @param json
	 *            the json to set
	 */
	public void setJson(Json json) {
		this.json = json;
	}

	/**
	 * @param urlBuilder
	 *            the urlBuilder to set
	 */
	public void setUrlBuilder(UrlBuilderCommand<RegistrationParameters> urlBuilder) {
		this.urlBuilder = urlBuilder;
	}

	private String buildRequestParams(RegistrationParameters registrationParameters) {
		// Starting from an empty string means the first command adds no leading ampersand.
		return urlBuilder.execute("", registrationParameters);
	}

}
