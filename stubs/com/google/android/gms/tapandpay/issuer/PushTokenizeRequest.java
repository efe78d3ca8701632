// Stand-in for Google's Tap and Pay issuer library (play-services-tapandpay,
// com.google.android.gms.tapandpay.issuer), which can't be had here.
package com.google.android.gms.tapandpay.issuer;

import java.util.Arrays;

/** A request to add a card to Google Wallet: the issuer's opaque card data and what the sheet shows. */
public final class PushTokenizeRequest {

    private final byte[] opaquePaymentCard;
    private final int network;
    private final int tokenServiceProvider;
    private final String displayName;
    private final String lastDigits;
    private final UserAddress userAddress;

    private PushTokenizeRequest(Builder builder) {
        this.opaquePaymentCard = builder.opaquePaymentCard;
        this.network = builder.network;
        this.tokenServiceProvider = builder.tokenServiceProvider;
        this.displayName = builder.displayName;
        this.lastDigits = builder.lastDigits;
        this.userAddress = builder.userAddress;
    }

    @Override
    public String toString() {
        return "PushTokenizeRequest{network=" + network + ", tokenServiceProvider=" + tokenServiceProvider
                + ", displayName=" + displayName + ", lastDigits=" + lastDigits
                + ", opaquePaymentCard=" + (opaquePaymentCard == null ? 0 : opaquePaymentCard.length) + " bytes"
                + ", userAddress=" + userAddress + "}";
    }

    public static final class Builder {
        private byte[] opaquePaymentCard;
        private int network;
        private int tokenServiceProvider;
        private String displayName;
        private String lastDigits;
        private UserAddress userAddress;

        public Builder setOpaquePaymentCard(byte[] opaquePaymentCard) {
            this.opaquePaymentCard = opaquePaymentCard == null ? null : Arrays.copyOf(opaquePaymentCard, opaquePaymentCard.length);
            return this;
        }

        public Builder setNetwork(int network) {
            this.network = network;
            return this;
        }

        public Builder setTokenServiceProvider(int tokenServiceProvider) {
            this.tokenServiceProvider = tokenServiceProvider;
            return this;
        }

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder setLastDigits(String lastDigits) {
            this.lastDigits = lastDigits;
            return this;
        }

        public Builder setUserAddress(UserAddress userAddress) {
            this.userAddress = userAddress;
            return this;
        }

        public PushTokenizeRequest build() {
            return new PushTokenizeRequest(this);
        }
    }
}
