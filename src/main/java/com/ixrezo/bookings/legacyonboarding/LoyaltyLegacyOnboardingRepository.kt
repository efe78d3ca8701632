/*
 * Contract exposing onboarding results, possibly null on success, as a state flow, plus a
 * suspending fetch.
 */
package com.ixrezo.bookings.legacyonboarding

import com.ixrezo.bookings.platformfeatures.result.EGResult
import fragments.OnboardingData
import kotlinx.coroutines.flow.StateFlow

interface LoyaltyLegacyOnboardingRepository {
    val responseStateFlow : StateFlow<EGResult<OnboardingData?>>
    suspend fun fetchLegacyOnboardingData()

}
