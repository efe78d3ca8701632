/*
 * Exposes fused location operations as Tasks on top of GoogleApi. Each public method wraps a
 * remote call object in a TaskApiCall with a numeric method key and submits it. The static
 * clientKey and api link this client to the LocationClientImpl that LocationClientFactory builds.
 * When a current-location request has a cancellation token, the submitted task is chained through
 * LocationTaskListener into a new TaskCompletionSource created from that token, and the caller
 * receives that source's task.
 */
package app.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Task;

import common.Preconditions;
import locationapi.FusedLocationProviderClient;
import tasks.CancellationToken;
import tasks.TaskCompletionSource;

public final class LocationClient extends GoogleApi implements FusedLocationProviderClient {
    public static final Api.ClientKey clientKey = new Api.ClientKey();
    /**
     * Static fields initialise in textual order, so clientKey is already set when it is passed to
     * this constructor.
     */
    public static final Api api = new Api("LocationServices.API", new LocationClientFactory(), clientKey);

    public LocationClient(Context context) {
        super(context, api, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<Void> requestLocationUpdates(LocationRequest locationRequest, PendingIntent pendingIntent) {
        // Method key 2417 marks pending-intent updates. Current-location calls use 2415 and
        // last-location calls use 2414.
        return A(TaskApiCall.builder()
            .run(new PendingIntentUpdatesCall(pendingIntent, locationRequest))
            .setMethodKey(2417)
            .build());
    }

    @Override
    public final Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) {
        // A null token means the request cannot be cancelled. A token that is already cancelled is
        // rejected by checkArgument with the message shown.
        if (token != null) {
            Preconditions.checkArgument(!token.isCancellationRequested(), "cancellationToken may not be already canceled");
        }

        Task location = x(TaskApiCall.builder()
            .run(new CurrentLocationCall(request, token))
            .setMethodKey(2415)
            .build());

        // With a token, the caller receives the source's task, and LocationTaskListener copies the
        // remote task's result or exception into it.
        if (token != null) {
            TaskCompletionSource taskSource = new TaskCompletionSource(token);
            location.k(new LocationTaskListener(taskSource));
            return taskSource.getTask();
        }

        // Without a token, the submitted task is returned as it is.
        return location;
    }

    @Override
    public final Task<Location> getLastLocation() {
        return x(TaskApiCall.builder()
            .run(LastLocationCall.INSTANCE)
            .setMethodKey(2414)
            .build());
    }

    @Override
    public final Task<Location> getCurrentLocationWithPriority(int priority, CancellationToken token) {
        // Only priority is given to the builder, so every other request setting keeps the
        // builder's default.
        CurrentLocationRequest.Builder builder = new CurrentLocationRequest.Builder();
        builder.c(priority);
        CurrentLocationRequest request = builder.build();

        // From here on, token handling is identical to getCurrentLocation.
        if (token != null) {
            Preconditions.checkArgument(!token.isCancellationRequested(), "cancellationToken may not be already canceled");
        }

        Task location = x(TaskApiCall.builder()
            .run(new CurrentLocationCall(request, token))
            .setMethodKey(2415)
            .build());

        if (token != null) {
            TaskCompletionSource taskSource = new TaskCompletionSource(token);
            location.k(new LocationTaskListener(taskSource));
            return taskSource.getTask();
        }

        return location;
    }
}
