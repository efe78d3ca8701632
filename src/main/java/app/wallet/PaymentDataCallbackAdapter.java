/*
 * Bridges the wallet callbacks to a Task: only onPaymentDataResult is overridden, and it hands the
 * Status and PaymentData to TaskUtil, which completes the TaskCompletionSource with the data on
 * success or an ApiException otherwise. Every other callback stays the inherited no-op.
 */
package app.wallet;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.PaymentData;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PaymentDataCallbackAdapter extends WalletCallbacksAdapter {
    public final TaskCompletionSource<PaymentData> callback;

    public PaymentDataCallbackAdapter(TaskCompletionSource<PaymentData> callback) {
        this.callback = callback;
    }

    @Override
    public final void onPaymentDataResult(Status status, PaymentData paymentData, Bundle extras) {
        TaskUtil.setResultOrApiException(status, paymentData, callback);
    }
}
