/*
 * Builds the guest-review query string from GuestReviewParams. hotelId is mandatory and comes
 * first; page and reviewOrder follow, each with a leading & and only when set. Example: hotel 42,
 * page 2, no order gives hotelId=42&page=2.
 */
package com.norbevia.logic.modules.review.urlbuilder;

import com.norbevia.common.model.review.GuestReviewParams;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;

public class GuestReviewURLBuilderCommand implements UrlBuilderCommand<GuestReviewParams> {
	private static final String PARAMETER_REVIEW_ORDER = "reviewOrder=%s";
	private static final String PARAMETER_PAGE = "page=%s";
	private static final String PARAMETER_HOTEL_ID = "hotelId=%s";
	private static final String PARAMETER_SEPARATOR = "&";

	@Override
	public String execute(String uri, GuestReviewParams model) {
		StringBuilder builder = new StringBuilder();
		// Must come first: it is the only parameter written without a separator.
		createHotelIdURLParameter(model, builder);
		createPageURLParameter(model, builder);
		createReviewOrderURLParameter(model, builder);
		return builder.toString();
	}

	private void createReviewOrderURLParameter(GuestReviewParams model, StringBuilder builder) {
		if (model.getReviewOrder() != null) {
			builder.append(PARAMETER_SEPARATOR);
			builder.append(String.format(PARAMETER_REVIEW_ORDER, model.getReviewOrder()));
		}
	}

	private void createPageURLParameter(GuestReviewParams model, StringBuilder builder) {
		if (model.getPage() != null) {
			builder.append(PARAMETER_SEPARATOR);
			builder.append(String.format(PARAMETER_PAGE, model.getPage()));
		}
	}

	private void createHotelIdURLParameter(GuestReviewParams model, StringBuilder builder) {
		// Only null is rejected here.
		if (model.getHotelId() == null) {
			throw new IllegalArgumentException("Hotel ID must not be null or empty.");
		}
		builder.append(String.format(PARAMETER_HOTEL_ID, model.getHotelId()));
	}
}
