package com.norbevia.android.modules.common.share.option.email.model;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.share.option.model.SharedInfo;

/**
 * Message Generator for the PDP (Hotel Details) type.
 */
public class PDPEmailMessageGenerator extends EmailMessageGenerator {

	public PDPEmailMessageGenerator(Context context) {
		super(context);
	}

	@Override
	String buildSubject(SharedInfo sharedInfo) {
		String brandName = getContext().getString(R.string.brand_name);
		// The hotel name is placed inside the string before HTML parsing, so markup or entities in
		// the name are parsed too. For example, "&amp;" becomes "&".
		Spanned htmlTitle = Html.fromHtml(getContext().getString(R.string.pdp_p_share_check_out_this_hotel_email_subject, brandName,
				sharedInfo.getHotelName()));
		return htmlTitle.toString();
	}

	@Override
	String buildBody(SharedInfo sharedInfo) {
		String brandName = getContext().getString(R.string.brand_name);
		String subject = getContext().getString(R.string.pdp_p_share_check_out_this_hotel, brandName);
		String starRating = buildStarRating(sharedInfo);
		// The seven format arguments must stay in this order. TripsEmailMessageGenerator fills the
		// same format string in the same order.
		return getContext().getString(R.string.pdp_p_share_html_formatter_string, subject, sharedInfo.getHotelURL(),
				sharedInfo.getHotelName(), starRating, sharedInfo.getHotelAddress(), sharedInfo.getPhoneNumber(),
				sharedInfo.getHotelTagline());
	}

}
