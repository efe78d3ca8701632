package app.wallet;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.w_2;

import tasks.QueryConfig;

/**
 * Either boolean-result callback completes callback. Every other callback stays a no-op.
 */
public final class StatusCallbackAdapter extends WalletCallbacksAdapter {
    public final QueryConfig callback;

    public StatusCallbackAdapter(QueryConfig callback) {
        this.callback = callback;
    }

    @Override
    public final void onIntBooleanResult(int statusCode, boolean result, Bundle extras) {
        // Wrapping the int in a Status gives w_2.b the same argument shapes as the Status-based
        // path below.
        w_2.b(new Status(statusCode), result, callback);
    }

    @Override
    public final void onStatusBooleanResult(Status status, boolean result, Bundle extras) {
        w_2.b(status, result, callback);
    }
}
