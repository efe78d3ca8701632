// Stand-in for Google Pay's wallet library (com.google.android.gms.wallet): its environments.
package com.google.android.gms.wallet;

/** The Google Pay environments a payments client can talk to. */
public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
