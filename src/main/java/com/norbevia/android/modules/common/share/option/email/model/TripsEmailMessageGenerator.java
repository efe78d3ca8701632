/*
 * Builds the trip share email. The subject is the trip subject string, then " - ", then the hotel
 * name. The body fills the same HTML formatter string as the hotel details email, but its lead
 * line also carries the check-in and check-out dates, both formatted with one date format.
 */
package com.norbevia.android.modules.common.share.option.email.model;

import android.content.Context;

import com.norbevia.android.R;
import com.norbevia.android.util.DateFormatter;
import com.norbevia.android.modules.common.share.option.model.SharedInfo;

import java.text.SimpleDateFormat;

/**
 * Message Generator for the Trips Email type.
 */
public class TripsEmailMessageGenerator extends EmailMessageGenerator {


	public TripsEmailMessageGenerator(Context context) {
		super(context);
	}

	@Override
	String buildSubject(SharedInfo sharedInfo) {
		String brandName = getContext().getString(R.string.brand_name);
		return getContext().getString(R.string.trp_share_email_subject, brandName) + " - " + sharedInfo.getHotelName();
	}

	@Override
	String buildBody(SharedInfo sharedInfo) {
		// Both a pattern from a string resource and "EEE d MMMM" are passed to DateFormatter, and
		// the choice between them is made there.
		SimpleDateFormat dateFormatter = DateFormatter.createDateFormat(getContext().getString(
				R.string.trp_share_email_date_format), "EEE d MMMM");
		String brandName = getContext().getString(R.string.brand_name);
		// The long values are formatted as epoch milliseconds. A SharedInfo built without dates
		// holds 0, so it shows the epoch start.
		String checkinDate = dateFormatter.format(sharedInfo.getCheckinDate());
		String checkOutDate = dateFormatter.format(sharedInfo.getCheckOutDate());
		String chkDateFormatted = getContext().getString(R.string.trp_share_email_chkin_chkout, checkinDate, checkOutDate);
		// The lead line is the trip message, a space, then the check-in/check-out text. It takes
		// the place that the "check out this hotel" subject has in the hotel details body.
		String subject = getContext().getString(R.string.trp_share_email_message, brandName) + " " + chkDateFormatted;
		String starRating = buildStarRating(sharedInfo);
		return getContext().getString(R.string.pdp_p_share_html_formatter_string, subject, sharedInfo.getHotelURL(),
				sharedInfo.getHotelName(), starRating, sharedInfo.getHotelAddress(), sharedInfo.getPhoneNumber(),
				sharedInfo.getHotelTagline());
	}

}
