/*
 * Holds a user's context: email, salutation, login token, wrEnabled flag, account number, profile
 * id and elite level. The level is kept as its raw string code and is turned into a
 * CustomerEliteLevel only when getCustomerEliteLevelEnum is called. This class does not implement
 * Serializable.
 */
package com.norbevia.common.model.common.user.dao;

import com.norbevia.common.model.common.user.CustomerEliteLevel;

public class UserContextBean{
	
	private String email;
	private String informalSalutation;
	private String loginToken;
	/**
	 * Primitive field, so it reads false until set.
	 */
	private boolean wrEnabled;
	private String customerEliteLevel;
	private String accountNumber;
	private String profileId;
	
	public String getEmail() {
		return email;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	
	public String getInformalSalutation() {
		return informalSalutation;
	}
	
	public void setInformalSalutation(String informalSalutation) {
		this.informalSalutation = informalSalutation;
	}
	
	public String getLoginToken() {
		return loginToken;
	}
	
	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	public boolean isWrEnabled() {
		return wrEnabled;
	}

	public void setWrEnabled(boolean wrEnabled) {
		this.wrEnabled = wrEnabled;
	}

	public String getCustomerEliteLevel() {
		return customerEliteLevel;
	}

	public void setCustomerEliteLevel(String customerEliteLevel) {
		this.customerEliteLevel = customerEliteLevel;
	}
	
	/**
	 * Converts on every call through fromName, so an unset or unknown code gives null rather than
	 * an exception. Setting "FIVESTAR" makes this return FiveStar.
	 */
	public CustomerEliteLevel getCustomerEliteLevelEnum(){
		return CustomerEliteLevel.fromName(this.customerEliteLevel);
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getProfileId() {
		return profileId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

}
