package com.norbevia.android.framework.service.wallet.error;

/**
 * Error codes of the wallet ticket registration.
 */
public enum WalletErrorCode {

    /**
     * A ticket with this serial number is already registered.
     */
    DUPLICATE_SERIAL_NUMBER("DUPLICATE_SERIAL_NUMBER");

    private final String code;

    WalletErrorCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
