// Stand-in for Google's Tap and Pay issuer library (play-services-tapandpay,
// com.google.android.gms.tapandpay.issuer), which can't be had here.
package com.google.android.gms.tapandpay.issuer;

/** The cardholder's address and contact details sent with a push-tokenize request. */
public final class UserAddress {

    private final String name;
    private final String address1;
    private final String address2;
    private final String locality;
    private final String administrativeArea;
    private final String countryCode;
    private final String postalCode;
    private final String phoneNumber;

    private UserAddress(Builder builder) {
        this.name = builder.name;
        this.address1 = builder.address1;
        this.address2 = builder.address2;
        this.locality = builder.locality;
        this.administrativeArea = builder.administrativeArea;
        this.countryCode = builder.countryCode;
        this.postalCode = builder.postalCode;
        this.phoneNumber = builder.phoneNumber;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "UserAddress{name=" + name + ", address1=" + address1 + ", address2=" + address2
                + ", locality=" + locality + ", administrativeArea=" + administrativeArea
                + ", countryCode=" + countryCode + ", postalCode=" + postalCode
                + ", phoneNumber=" + phoneNumber + "}";
    }

    public static final class Builder {
        private String name;
        private String address1;
        private String address2;
        private String locality;
        private String administrativeArea;
        private String countryCode;
        private String postalCode;
        private String phoneNumber;

        private Builder() {
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setAddress1(String address1) {
            this.address1 = address1;
            return this;
        }

        public Builder setAddress2(String address2) {
            this.address2 = address2;
            return this;
        }

        public Builder setLocality(String locality) {
            this.locality = locality;
            return this;
        }

        public Builder setAdministrativeArea(String administrativeArea) {
            this.administrativeArea = administrativeArea;
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setPostalCode(String postalCode) {
            this.postalCode = postalCode;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public UserAddress build() {
            return new UserAddress(this);
        }
    }
}
