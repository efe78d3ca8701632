/*
 * Serializable bean of one registration form's entries: strings for the names, email, password,
 * company, address, phone and currency, the picked title, state and country as whole objects, and
 * three boolean choices. Each value is stored and returned as set with no checks, so any object or
 * string field stays null until filled, and the only cross-field rules are the ones callers apply.
 */
package com.norbevia.common.model.registration.registration.local;

import com.norbevia.common.model.registration.common.Country;
import com.norbevia.common.model.registration.common.StateOrProvince;
import com.norbevia.common.model.registration.common.Title;
import java.io.Serializable;

/**
 * What the user enters on the registration form; the URL builders and validators read it.
 */
public class RegistrationParameters implements Serializable {

    /**
     * The picked Title object as a whole, so its shown label and its value stay together.
     */
    private Title title;
    private String firstName;
    private String lastName;
    private String emailAddress;
    /**
     * Second entry of the email address, kept apart from emailAddress so the two can be compared.
     */
    private String emailAddressConfirm;
    private String password;
    /**
     * Second entry of the password, kept apart from password so the two can be compared.
     */
    private String passwordConf;
    private String company;
    private String address1;
    private String address2;
    private String city;
    /**
     * May stay null, as FormData treats states as optional and its completeness check does not
     * require them.
     */
    private StateOrProvince stateOrProvince;
    private String postCode;
    /**
     * The picked Country object, carrying both the code and the shown name.
     */
    private Country country;
    private String phone;
    /**
     * A plain string rather than an object, matching FormData's currencies, which are a
     * string-to-string map.
     */
    private String currency;
    /**
     * The three flags are primitive booleans, so each reads false until set, and an unset flag
     * looks the same as an unticked box.
     */
    private boolean wr;
    private boolean emailCoupons;
    private boolean agreedTcPrivacy;

    public Title getTitle() {
        return title;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getEmailAddressConfirm() {
        return emailAddressConfirm;
    }

    public void setEmailAddressConfirm(String emailAddressConfirm) {
        this.emailAddressConfirm = emailAddressConfirm;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPasswordConf() {
        return passwordConf;
    }

    public void setPasswordConf(String passwordConf) {
        this.passwordConf = passwordConf;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public StateOrProvince getStateOrProvince() {
        return stateOrProvince;
    }

    public void setStateOrProvince(StateOrProvince stateOrProvince) {
        this.stateOrProvince = stateOrProvince;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isWr() {
        return wr;
    }

    public void setWr(boolean wr) {
        this.wr = wr;
    }

    public boolean isEmailCoupons() {
        return emailCoupons;
    }

    public void setEmailCoupons(boolean emailCoupons) {
        this.emailCoupons = emailCoupons;
    }

    public boolean isAgreedTcPrivacy() {
        return agreedTcPrivacy;
    }

    public void setAgreedTcPrivacy(boolean agreedTcPrivacy) {
        this.agreedTcPrivacy = agreedTcPrivacy;
    }

}
