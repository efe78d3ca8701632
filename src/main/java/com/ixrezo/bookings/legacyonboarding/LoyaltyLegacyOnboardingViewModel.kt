/*
 * Contract for exposing the onboarding getting-started result as a state flow and for triggering
 * its fetch.
 */
package com.ixrezo.bookings.legacyonboarding

import com.ixrezo.bookings.platformfeatures.result.EGResult
import ib.GettingStarted
import kotlinx.coroutines.flow.MutableStateFlow

interface LoyaltyLegacyOnboardingViewModel {
    val loyaltyLegacyOnboardingGettingStartedObservable: MutableStateFlow<EGResult<GettingStarted>>
    suspend fun fetchLegacyOnboardingData()
}
