/*
 * Fetches guest reviews from the remote service and turns the JSON reply into a GuestReviewResult.
 * The query string comes from the URL builder, and the address is the base URL plus a configured
 * path. The GET reply is parsed by the Json adapter. Most failures are reported inside the result
 * as error codes instead of thrown: an IOException or a reply parsing to null gives an
 * access-problem code, and a reply with errors or no payload gives a remote-error code. A bad URI
 * becomes an IllegalArgumentException. Both collaborators can be replaced through the setters.
 */
package com.norbevia.logic.modules.review.service;

import com.norbevia.common.model.common.response.ViewType;
import com.norbevia.common.model.review.GuestReviewErrorCode;
import com.norbevia.common.model.review.GuestReviewParams;
import com.norbevia.common.model.review.GuestReviewRemoteErrors;
import com.norbevia.common.model.review.GuestReviewResult;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.logic.common.json.GsonAdapter;
import com.norbevia.logic.common.json.Json;
import com.norbevia.logic.common.remote.RemoteService;
import com.norbevia.logic.common.remote.RequestMethod;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.common.util.URLStringUtil;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;
import com.norbevia.logic.modules.review.urlbuilder.GuestReviewURLBuilderCommand;

import java.io.IOException;
import java.net.URISyntaxException;

public class GuestReviewService {

	private UrlBuilderCommand<GuestReviewParams> urlBuilder = new GuestReviewURLBuilderCommand();
	private Json json = new GsonAdapter(false);

	public GuestReviewResult getGuestReviews(GuestReviewParams model) throws VersionNotSupportedException {
		final String parameters = urlBuilder.execute("", model);
		final String url = URLStringUtil.getBaseURL() + ConfigurationProvider.getConfigValue(ConfigurationKey.GUEST_REVIEWS_URL);
		return callRemoteService(url, parameters);
	}

	/**
	 * A VersionNotSupportedException from the call is not caught and reaches the caller unchanged.
	 */
	private GuestReviewResult callRemoteService(String url, String parameters) throws VersionNotSupportedException {
		GuestReviewResult result = null;
		try {
			result = processRemoteResult(
					RemoteService.getDefaultRemoteService().call(url, parameters, RequestMethod.GET, true));
		} catch (IOException e) {
			result = new GuestReviewResult();
			result.setErrors(new GuestReviewRemoteErrors());
			result.getErrors().getErrorCodes().add(GuestReviewErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM);
		} catch (URISyntaxException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
		return result;
	}

	private GuestReviewResult processRemoteResult(String response) {
		GuestReviewResult result = json.fromJson(response, GuestReviewResult.class);
		if (result == null) {
			result = new GuestReviewResult();
			result.setErrors(new GuestReviewRemoteErrors());
			result.getErrors().getErrorCodes().add(GuestReviewErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM);
		} else if (result.hasError() || result.getResult() == null) {
			if (result.getErrors() == null) {
				result.setErrors(new GuestReviewRemoteErrors());
			}
			result.getErrors().getErrorCodes().add(GuestReviewErrorCode.REMOTE_SERVICE_REMOTE_ERROR);
		} else if (result.getViewType() == ViewType.SUCCESS) {
			if (result.getResult().getGuestReviewGroups() != null) {
				result.getResult().getGuestReviewGroups().sortGuestReviews();
			}
		}
		return result;
	}

	public void setJson(Json json) {
		this.json = json;
	}

	public void setUrlBuilder(UrlBuilderCommand<GuestReviewParams> urlBuilder) {
		this.urlBuilder = urlBuilder;
	}
}
