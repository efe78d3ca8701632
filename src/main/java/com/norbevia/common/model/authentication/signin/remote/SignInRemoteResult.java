/*
 * Holds the server's reply to a sign-in request: field-level and global error texts, a SUCCESS or
 * ERROR response type, a salutation, a login token and account details. Fields are plain
 * properties set independently, with no checks between them.
 */
package com.norbevia.common.model.authentication.signin.remote;

import java.util.List;

public class SignInRemoteResult {

    public enum SignInResponseType {
        SUCCESS,
        ERROR
    };
    private List<String> globalErrors;

    private String emailError;
    private String passwordError;
    /**
     * SUCCESS or ERROR as set by the caller; null until setViewType is called.
     */
    private SignInResponseType viewType;
    private String informalSalutation;
    private String loginToken;
    /**
     * false until setWrEnabled is called.
     */
    private boolean wrEnabled;
    private String customerEliteLevel;
    /**
     * The user's rewards account number; none when the server sends none.
     */
    private String accountNumber;

    /**
     * Appends a comma and a newline after every global error text, so ["A","B"] gives "A,\nB,\n"
     * and an empty list gives ""; setGlobalErrors must first have supplied a non-null list, since
     * the loop reads the field directly.
     */
    public String getGlobalErrorsText() {
        StringBuilder builder = new StringBuilder();
        for (String text : globalErrors) {
            builder.append(text);
            builder.append(",\n");
        }
        return builder.toString();

    }

    public SignInResponseType getViewType() {
        return viewType;
    }

    public void setViewType(SignInResponseType viewType) {
        this.viewType = viewType;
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

    public List<String> getGlobalErrors() {
        return globalErrors;
    }

    public void setGlobalErrors(List<String> globalErrors) {
        this.globalErrors = globalErrors;
    }

    public String getEmailError() {
        return emailError;
    }

    public void setEmailError(String emailError) {
        this.emailError = emailError;
    }

    public String getPasswordError() {
        return passwordError;
    }

    public void setPasswordError(String passwordError) {
        this.passwordError = passwordError;
    }

    public String getAccountNumber() {
        return accountNumber;
    }
}
