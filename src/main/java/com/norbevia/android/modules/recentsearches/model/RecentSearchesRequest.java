/*
 * Mutable holder for the inputs of a recent-searches request: locale, account id, guid and a
 * number of searches, with plain getters and setters and no validation.
 */
package com.norbevia.android.modules.recentsearches.model;

import java.util.Locale;

public class RecentSearchesRequest {

	private Locale locale;
	private String accountId;
	private String guid;
	/**
	 * A boxed Integer, so it stays null until it is set.
	 */
	private Integer numberOfSearches;

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public Integer getNumberOfSearches() {
		return numberOfSearches;
	}

	public void setNumberOfSearches(Integer numberOfSearches) {
		this.numberOfSearches = numberOfSearches;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
}
