/*
 * Completes a Boolean Task from either of two boolean callbacks, one carrying a raw int status
 * code and one a Status; TaskUtil sets the boolean as the result when the status is successful and
 * fails the task with an ApiException otherwise. All other callbacks stay the inherited no-ops.
 */
package app.wallet;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusCallbackAdapter extends WalletCallbacksAdapter {
    public final TaskCompletionSource<Boolean> callback;

    public StatusCallbackAdapter(TaskCompletionSource<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public final void onIntBooleanResult(int statusCode, boolean result, Bundle extras) {
        // Wrapping the int in a Status gives TaskUtil the same argument shapes as the Status-based
        // path below.
        TaskUtil.setResultOrApiException(new Status(statusCode), result, callback);
    }

    @Override
    public final void onStatusBooleanResult(Status status, boolean result, Bundle extras) {
        TaskUtil.setResultOrApiException(status, result, callback);
    }
}
