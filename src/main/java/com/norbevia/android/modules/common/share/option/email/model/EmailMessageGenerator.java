package com.norbevia.android.modules.common.share.option.email.model;

import android.content.Context;

import com.norbevia.android.modules.common.share.option.model.SharedInfo;

/**
 *         Generates an email message for a shared hotel; subclasses (PDP, Trips etc.) provide the subject and body.
 */
public abstract class EmailMessageGenerator {

	private Context context;

	public EmailMessageGenerator(Context context) {
		this.context = context;
	}

	public EmailMessage createMessage(SharedInfo sharedInfo) {
		// Subject is built before body. EmailMessage takes the body first and the subject second.
		String subject = buildSubject(sharedInfo);
		String body = buildBody(sharedInfo);
		return new EmailMessage(body, subject);
	}

	/**
	 * intValue drops the fraction, so 3.5 gives "***". Zero or a negative rating gives an empty
	 * string, and a null rating throws.
	 */
	protected String buildStarRating(SharedInfo sharedInfo) {
		int starRating = sharedInfo.getStarRating().intValue();
		StringBuilder starString = new StringBuilder();
		for (int x = 0; x < starRating; x++) {
			starString.append("*");
		}
		return starString.toString();
	}

	public Context getContext() {
		return context;
	}

	/**
	 * @param sharedInfo The shared info bean that contains all the information required for the generation of the subject.
	 * @return the subject of the created message.
	 */
	abstract String buildSubject(SharedInfo sharedInfo);

	/**
	 * @param sharedInfo The shared info bean that contains all the information required for the generation of the body.
	 * @return the body of the created message.
	 */
	abstract String buildBody(SharedInfo sharedInfo);

}
