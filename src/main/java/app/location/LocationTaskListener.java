/*
 * A continuation that copies the outcome of a finished location task into a TaskCompletionSource.
 * The branch on task.t() decides whether the source receives the task's Location result or its
 * exception.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.Task;

import tasks.Continuation;
import tasks.TaskCompletionSource;

public final class LocationTaskListener implements Continuation {
    public final TaskCompletionSource source;

    public LocationTaskListener(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource source = this.source;
        // Reading the key makes sure LocationClient's static API definition is initialised.
        Api.ClientKey clientKey = LocationClient.clientKey;

        if (task.t()) {
            source.setResult((Location) task.getResult());
        } else {
            Exception exception = task.getException();
            // getClass throws NullPointerException when exception is null, so setException never
            // receives null.
            exception.getClass();
            source.setException(exception);
        }

        // The outcome reaches the caller through source, not through this return value.
        return null;
    }
}
