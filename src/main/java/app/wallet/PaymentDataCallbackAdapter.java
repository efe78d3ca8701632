package app.wallet;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.PaymentData;

import results.AncillaryRequest;
import tasks.QueryConfig;

/**
 * Only onPaymentDataResult (transaction code 14) completes callback. Every other callback is
 * inherited as a no-op.
 */
public final class PaymentDataCallbackAdapter extends WalletCallbacksAdapter {
    public final QueryConfig callback;

    public PaymentDataCallbackAdapter(QueryConfig callback) {
        this.callback = callback;
    }

    @Override
    public final void onPaymentDataResult(Status status, PaymentData paymentData, Bundle extras) {
        AncillaryRequest.completeWithPaymentData(status, paymentData, callback);
    }
}
