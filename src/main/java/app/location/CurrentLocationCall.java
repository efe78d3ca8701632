/*
 * Carries a current-location request and its cancellation token, which may be null, into a remote
 * call. When the call runs, accept casts its two untyped arguments to the connected
 * LocationClientImpl and the TaskCompletionSource, then hands all three to
 * LocationClientImpl.getCurrentLocation.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.CurrentLocationRequest;

import tasks.CancellationToken;
import tasks.TaskCompletionSource;

public final class CurrentLocationCall implements RemoteCall {
    public final CurrentLocationRequest request;
    public final CancellationToken cancellationToken;

    public CurrentLocationCall(CurrentLocationRequest request, CancellationToken cancellationToken) {
        this.request = request;
        this.cancellationToken = cancellationToken;
    }

    @Override
    public final void accept(Object api, Object taskSource) throws RemoteException {
        CurrentLocationRequest request = this.request;
        CancellationToken token = this.cancellationToken;
        // If the caller passes other types, these casts throw ClassCastException. LocationClient
        // uses this call with an api whose factory builds LocationClientImpl.
        LocationClientImpl client = (LocationClientImpl) api;
        TaskCompletionSource source = (TaskCompletionSource) taskSource;

        // Reading the key makes sure LocationClient's static API definition is initialised.
        Api.ClientKey clientKey = LocationClient.clientKey;
        client.getCurrentLocation(request, token, source);
    }
}
