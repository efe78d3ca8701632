/*
 * Mutable holder for the signed-in user's email, salutation, login token, flag, currency and
 * account number; the setters make no checks, except that email goes through
 * StringUtils.normalize. The elite level is stored as its raw code string, and
 * getCustomerEliteLevelEnum resolves it through CustomerEliteLevel.findByName on every call.
 */
package com.norbevia.android.common.model.common.user.dao;

import com.norbevia.android.common.util.StringUtils;
import com.norbevia.android.common.model.common.user.CustomerEliteLevel;

/**
 * Holds the context for the logged in user.
 */
public class UserContextBean {

    private String email;
    private String informalSalutation;
    private String loginToken;
    private boolean wrEnabled;
    private String customerEliteLevel;
    private String preferredCurrency;
    private String accountNumber;

    public String getEmail() {
        // Email passes through StringUtils.normalize both when it is stored and when it is read.
        return StringUtils.normalize(email);
    }

    public void setEmail(final String email) {
        this.email = StringUtils.normalize(email);
    }

    public String getInformalSalutation() {
        return informalSalutation;
    }

    public void setInformalSalutation(final String informalSalutation) {
        this.informalSalutation = informalSalutation;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(final String loginToken) {
        this.loginToken = loginToken;
    }

    public final boolean isWrEnabled() {
        return wrEnabled;
    }

    public void setWrEnabled(final boolean wrEnabled) {
        this.wrEnabled = wrEnabled;
    }

    public String getCustomerEliteLevel() {
        return customerEliteLevel;
    }

    public void setCustomerEliteLevel(String customerEliteLevel) {
        this.customerEliteLevel = customerEliteLevel;
    }

    public String getPreferredCurrency() {
        return preferredCurrency;
    }

    public void setPreferredCurrency(String preferredCurrency) {
        this.preferredCurrency = preferredCurrency;
    }

    /**
     * Returns null when the stored code is null, differs in case or matches no constant; for
     * example FIVESTAR_PLUS gives FiveStarPlus but fivestar_plus gives null, so callers must check
     * for null.
     */
    public CustomerEliteLevel getCustomerEliteLevelEnum() {
        return CustomerEliteLevel.findByName(this.customerEliteLevel);
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
