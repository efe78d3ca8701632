// Stand-in for Google Pay's wallet library (com.google.android.gms.wallet), which can't be had
// here: the payments client that a checkout asks for the traveller's payment data.
package com.google.android.gms.wallet;

import android.content.Context;

/** Hands out the Google Pay payments client. */
public final class Wallet {

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient(context, options);
    }

    /** The client's options: the Google Pay environment it talks to. */
    public static final class WalletOptions {
        private final int environment;

        private WalletOptions(int environment) {
            this.environment = environment;
        }

        public int getEnvironment() {
            return environment;
        }

        public static final class Builder {
            private int environment = WalletConstants.ENVIRONMENT_TEST;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
