/*
 * Mirrors the app's privacy tracking state into Datadog's tracking consent. As soon as the
 * observer is built, it launches a coroutine in the given scope that collects the state flow. Each
 * value is converted to a consent, applied to the Datadog instance, and then stored in a read-only
 * property.
 */
package com.ixrezo.bookings.metrics

import com.datadog.android.Datadog
import com.datadog.android.privacy.TrackingConsent
import com.ixrezo.bookings.androidcommon.ixvelor.PrivacyTrackingConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.ixrezo.bookings.apollographql.type.PrivacyTrackingState

class DatadogPrivacyTrackingStateObserver(private val privacyTrackingConfig: PrivacyTrackingConfig, private val customCoroutineScope: CoroutineScope) {

    /**
     * Holds the last state collected; stays null until the flow first emits, and is written only
     * after the consent has been applied.
     */
    var privacyTrackingState: PrivacyTrackingState? = null
        private set

    /**
     * Collection starts during construction, so consent begins following the flow as soon as the
     * object exists.
     */
    init {
        observePrivacyTrackingState()
    }

    private fun observePrivacyTrackingState() {
        customCoroutineScope.launch {
            privacyTrackingConfig.getPrivacyTrackingStateFlow().collect { data ->
                val consent: TrackingConsent = data.convertPrivacyTrackingStateToTrackingConsent()
                Datadog.getInstance().setTrackingConsent(consent)
                privacyTrackingState = data
            }
        }
    }
}

// An unknown or missing state keeps the consent pending.
fun PrivacyTrackingState?.convertPrivacyTrackingStateToTrackingConsent(): TrackingConsent {
    // The `when` covers every enum value plus null without an else branch, so a new enum value
    // will not compile until it is mapped here.
    return when (this) {
        PrivacyTrackingState.CAN_TRACK -> TrackingConsent.GRANTED
        PrivacyTrackingState.CAN_NOT_TRACK -> TrackingConsent.NOT_GRANTED
        PrivacyTrackingState.UNKNOWN__ -> TrackingConsent.PENDING
        null -> TrackingConsent.PENDING
    }
}
