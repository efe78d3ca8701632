// Stand-in for Google Pay's wallet library (com.google.android.gms.wallet), which can't be had
// here. The payment sheet is Google Play's, which is not available: every request for payment data
// fails with an ApiException (API_NOT_CONNECTED), so no payment completes.
package com.google.android.gms.wallet;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Asks Google Pay for the traveller's payment data. */
public class PaymentsClient {

    private final Context context;
    private final Wallet.WalletOptions options;

    PaymentsClient(Context context, Wallet.WalletOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.API_NOT_CONNECTED, "The Google Pay service is not available")));
    }
}
