/*
 * Fetches the registration form's option data from a remote endpoint and returns it as a
 * FormDataResult. getInitialFormData joins the base secure URL with a configured path and calls
 * the default RemoteService. A non-empty reply is parsed into RemoteFormData by the json field and
 * converted by the transformer field. A network failure becomes an error code on the result, while
 * a URISyntaxException is rethrown unchecked.
 */
package com.norbevia.logic.modules.register.formdata.service;

import com.norbevia.common.model.registration.formdata.local.FormData;
import com.norbevia.common.model.registration.formdata.local.FormDataError;
import com.norbevia.common.model.registration.formdata.local.FormDataResult;
import com.norbevia.common.model.registration.formdata.remote.RemoteFormData;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.common.json.GsonAdapter;
import com.norbevia.logic.common.json.Json;
import com.norbevia.logic.common.remote.RemoteService;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.common.util.URLStringUtil;
import com.norbevia.logic.modules.register.formdata.service.transform.RegisterFormDataTransformer;

import java.io.IOException;
import java.net.URISyntaxException;

/**
 * Service class for registration page form data delivery.
 */
public class FormDataPopulatorService {

	/**
	 * Parses the response body; setJson can replace it before getInitialFormData is called.
	 */
	private Json json = new GsonAdapter(false);

	private RegisterFormDataTransformer transformer = new RegisterFormDataTransformer();

	/**
	 * Returns initial form data for user's registration.
	 * 
	 * @return FormDataResult containing FormData or a FormDataError
	 * @throws VersionNotSupportedException 
	 */
	public FormDataResult getInitialFormData() throws VersionNotSupportedException {

		FormDataResult formDataResult = new FormDataResult();

		String baseSecureURL = URLStringUtil.getBaseSecureURL();

		String url = baseSecureURL + ConfigurationProvider.getConfigValue(ConfigurationKey.REGISTER_FORMDATA_URL);

		try {
			RemoteService remoteService = RemoteService.getDefaultRemoteService();
			String jsonString = remoteService.call(url, true);
			// Stays null when the body is empty, so the check below reports REMOTE_ERROR even
			// though nothing was parsed.
			FormData formData = null;
			if (Validation.notEmpty(jsonString)) {
				RemoteFormData remoteFormData = json.fromJson(jsonString, RemoteFormData.class);
				formData = transformer.transform(remoteFormData);
				formDataResult.setFormData(formData);
			}

			// A result can hold both FormData and REMOTE_ERROR, because setFormData has already
			// run when isComplete is false.
			if (formData == null || !formData.isComplete()) {
				formDataResult.setFormDataErrorCode(FormDataError.REMOTE_ERROR);
			}

		} catch (IOException e) {
			// An IOException from the call becomes NETWORK_ERROR, and the result then has no form
			// data.
			formDataResult.setFormDataErrorCode(FormDataError.NETWORK_ERROR);
		} catch (URISyntaxException e) {
			// Rethrown unchecked with the URL rather than turned into a result code.
			throw new IllegalStateException("Invalid URL: " + url);
		}

		return formDataResult;
	}

	/**
	 * @param json
	 *            the json to set
	 */
	public void setJson(Json json) {
		this.json = json;
	}

	/**
	 * @param transformer
	 *            the transformer to set
	 */
	public void setTransformer(RegisterFormDataTransformer transformer) {
		this.transformer = transformer;
	}

}
