package com.norbevia.android.modules.reservation.swallet;

/**
 * Result codes the Samsung wallet answers with.
 */
public enum WalletResultCode {

    OK(1), OK_EXISTS(2), CANCELED(3), FAILED(4);

    private final int code;

    WalletResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * @return true when the code is one of the wallet's
     */
    public static boolean isWalletResult(int code) {
        for (WalletResultCode resultCode : values()) {
            if (resultCode.code == code) {
                return true;
            }
        }
        return false;
    }
}
