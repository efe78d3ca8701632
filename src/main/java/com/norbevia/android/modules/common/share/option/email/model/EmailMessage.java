package com.norbevia.android.modules.common.share.option.email.model;

/**
 * An email ready to share: its body and its subject.
 */
public class EmailMessage {

	private final String body;
	private final String subject;

	public EmailMessage(String body, String subject) {
		this.body = body;
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public String getSubject() {
		return subject;
	}
}
