/*
 * Checks that the observer follows the privacy tracking state flow, and how a state converts to a
 * tracking consent. CAN_TRACK gives GRANTED and CAN_NOT_TRACK gives NOT_GRANTED. Both the unknown
 * enum value and null give PENDING.
 */
package com.ixrezo.bookings.metrics

import com.datadog.android.privacy.TrackingConsent
import com.ixrezo.bookings.androidcommon.ixvelor.PrivacyTrackingConfig
import com.ixrezo.bookings.apollographql.type.PrivacyTrackingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatadogPrivacyTrackingStateObserverTest {

    @Test
    fun followsEachPrivacyStateAndMapsItToATrackingConsent() {
        val states = MutableStateFlow(PrivacyTrackingState.CAN_TRACK)
        val config = object : PrivacyTrackingConfig {
            override fun getPrivacyTrackingStateFlow() = states
        }
        // The Unconfined dispatcher runs the collector on the calling thread until it suspends. A
        // new states.value therefore reaches the observer before the assignment returns, and it
        // can be asserted right away without waiting.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        try {
            val observer = DatadogPrivacyTrackingStateObserver(config, scope)
            assertEquals(PrivacyTrackingState.CAN_TRACK, observer.privacyTrackingState)

            states.value = PrivacyTrackingState.CAN_NOT_TRACK
            assertEquals(PrivacyTrackingState.CAN_NOT_TRACK, observer.privacyTrackingState)
        } finally {
            // Cancelling in finally stops the collection even when an assertion fails, so the
            // scope never outlives the test.
            scope.cancel()
        }
        assertEquals(TrackingConsent.GRANTED, PrivacyTrackingState.CAN_TRACK.convertPrivacyTrackingStateToTrackingConsent())
        assertEquals(TrackingConsent.NOT_GRANTED, PrivacyTrackingState.CAN_NOT_TRACK.convertPrivacyTrackingStateToTrackingConsent())
        assertEquals(TrackingConsent.PENDING, PrivacyTrackingState.UNKNOWN__.convertPrivacyTrackingStateToTrackingConsent())
        assertEquals(TrackingConsent.PENDING, (null as PrivacyTrackingState?).convertPrivacyTrackingStateToTrackingConsent())
    }
}
