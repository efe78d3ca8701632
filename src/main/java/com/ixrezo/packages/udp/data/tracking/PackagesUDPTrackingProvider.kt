/*
 * Wraps a parent TrackingProvider so that events sent with string properties get page identity,
 * parent view and user data added as JSON strings before they are forwarded. getTracking hands out
 * one lazily built Tracking. Its map-based trackEvent passes the properties through
 * withTrackingContext and then calls the parent Tracking, while the other two methods pass
 * straight through. If building the context throws, the original properties are sent instead.
 */
package com.ixrezo.packages.udp.data.tracking

import com.eg.clickstream.Event
import com.ixrezo.analytics.tracking.helpers.ParentViewProvider
import com.ixrezo.analytics.tracking.uisPrime.UserDataProvider
import com.google.gson.Gson
import logging.Logger
import tracking.Tracking
import tracking.TrackingProvider

class PackagesUDPTrackingProvider(
    private val parentTrackingProvider: TrackingProvider,
    private val pageIdentityProvider: PackageUDPPageIdentityProvider,
    private val parentViewProvider: ParentViewProvider,
    private val userDataProvider: UserDataProvider,
    private val analyticsExtensionsProvider: PackageUDPAnalyticsExtensionsProvider,
    private val gson: Gson
) : TrackingProvider {

    private companion object {
        const val PARENT_VIEW_SCHEMA = "parentView"
        const val USER_SCHEMA = "user"
    }

    /**
     * The parent's getTracking() is called at most once, on the first use of this property.
     */
    private val parentTracking by lazy {
        parentTrackingProvider.getTracking()
    }

    private val udpTracking by lazy {
        object : Tracking {
            override fun trackEvent(
                eventName: String,
                linkName: String?,
                eventType: String?,
                properties: Map<String, String>
            ) {
                Logger.d(
                    "PackagesUDPTrackingProvider: Injecting tracking context for event: %s",
                    eventName
                )

                val enrichedEventDetails = withTrackingContext(properties)

                parentTracking.trackEvent(
                    eventName,
                    linkName,
                    eventType,
                    enrichedEventDetails
                )
            }

            override fun track(event: Event, serverPayload: String?) {
                parentTracking.track(event, serverPayload)
            }

            @Deprecated("Deprecated")
            override fun trackEvent(
                event: com.eg.clickstream.schema_v5.Event,
                pageProductLine: String?,
                serverPayload: String?
            ) {
                parentTracking.trackEvent(event, pageProductLine, serverPayload)
            }
        }
    }

    private fun withTrackingContext(eventDetails: Map<String, String>): Map<String, String> {
        // A present "&&pageIdentity" key marks the map as already enriched, so the map is returned
        // as is and nothing the caller supplied is overwritten.
        if (eventDetails.containsKey("&&pageIdentity")) {
            return eventDetails
        }

        return try {
            // Writing to a copy leaves the caller's map untouched, so the catch branch can return
            // it unchanged.
            val updatedContext = eventDetails.toMutableMap()

            val pageIdentity = pageIdentityProvider.getRateDetailsPageIdentity()
            updatedContext["&&pageIdentity"] = gson.toJson(pageIdentity)

            val analyticsExtensions = analyticsExtensionsProvider.getAnalyticsExtensions()
            val parentView = parentViewProvider.getParentView(analyticsExtensions)
            // Overwrites any caller-supplied "parentView" entry, and the user entry below does the
            // same.
            updatedContext[PARENT_VIEW_SCHEMA] = gson.toJson(parentView)

            val userData = userDataProvider.getUserData()
            updatedContext[USER_SCHEMA] = gson.toJson(userData)

            // A caller's "&&events" value is kept, and only a missing key gets this default.
            if (!updatedContext.containsKey("&&events")) {
                updatedContext["&&events"] =
                    "analytics.micro_messages"
            }

            updatedContext
        } catch (e: Exception) {
            // If getUserData throws after the page identity was written, the partly filled copy is
            // dropped and the event is still sent with its original properties.
            Logger.e(e, "PackagesUDPTrackingProvider: Failed to build tracking context")
            eventDetails
        }
    }

    /**
     * Every call returns the same lazily created instance.
     */
    override fun getTracking(): Tracking = udpTracking
}
