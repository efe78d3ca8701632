/*
 * Adds a shortcut to the publish client that wraps a bare status code in a built status request
 * and sends it.
 */
package com.ixrezo.bookings.engagement.google.extensions

import com.google.android.engage.service.AppEngagePublishClient
import com.google.android.engage.service.PublishStatusRequest

fun AppEngagePublishClient.updateStatus(statusCode: Int) {
    val statusUpdate: PublishStatusRequest = PublishStatusRequest.Builder()
        .setStatusCode(statusCode)
        .build()
    updatePublishStatus(statusUpdate)
}
