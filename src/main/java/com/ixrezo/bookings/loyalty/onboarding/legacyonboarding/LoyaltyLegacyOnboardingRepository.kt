/*
 * Declares a suspending fetch of legacy onboarding data and a StateFlow that holds its current
 * EGResult state.
 */
package com.ixrezo.bookings.loyalty.onboarding.legacyonboarding

import com.ixrezo.bookings.platformfeatures.result.EGResult
import kotlinx.coroutines.flow.StateFlow
import rc.LegacyOnboardingData

interface LoyaltyLegacyOnboardingRepository {
    val responseStateFlow: StateFlow<EGResult<LegacyOnboardingData>>
    suspend fun fetchLegacyOnboardingData()
}
