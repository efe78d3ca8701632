// Stand-in for Google's Engage SDK (com.google.android.engage.service), which can't be had here.
// Publishing goes to the App Engage service in Google Play, which is not available: every call
// fails with an ApiException (API_NOT_CONNECTED).
package com.google.android.engage.service;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Publishes the app's content and status to App Engage. */
public class AppEngagePublishClient {

    private final Context context;

    public AppEngagePublishClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<Void> updatePublishStatus(PublishStatusRequest request) {
        return Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.API_NOT_CONNECTED, "The App Engage service is not available")));
    }
}
