/*
 * Reads nested banner fields of a TripMessage through null-safe chains. Any missing link gives an
 * empty string, or null for egEvent.
 */
package com.ixrezo.destination.utils

import app.content.EventType2
import org.json.JSONObject
import trips.TripMessage

val TripMessage.actionLabel : String
    get() {
        return this.banner?.content?.item?.detail?.label?.value.orEmpty()
    }

val TripMessage.egEvent: EventType2?
    get() = this.banner?.trackingInfo?.clickInfo?.eventInfo?.eventData?.eventType

val TripMessage.toastLabel: String
    get() = this.banner?.toastLabel.orEmpty()

val TripMessage.linkName : String
    get() = this.banner?.trackingInfo?.clickInfo?.eventInfo?.eventData?.linkName.orEmpty()


val TripMessage.referrerID: String
    get() = this.banner?.trackingInfo?.clickInfo?.eventInfo?.eventData?.referrerId.orEmpty()

// The first trip id is a JSON object that carries the trip domain id.
val TripMessage.tripViewID: String
    get() {
        // Only the first trip id is read. An empty id skips parsing and returns an empty string. A
        // non-JSON id makes JSONObject throw JSONException, and a missing tripDomainId key yields
        // an empty string from optString.
        val jsonString =
            this.banner?.content?.item?.detail?.entry?.payload?.info?.summary?.body?.trip?.tripIds?.firstOrNull()?.id.orEmpty()
        if (jsonString.isEmpty()) return ""
        val jsonObject = JSONObject(jsonString)
        return jsonObject.optString("tripDomainId")
    }
