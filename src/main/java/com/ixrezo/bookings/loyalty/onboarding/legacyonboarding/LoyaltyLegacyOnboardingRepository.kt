package com.ixrezo.bookings.loyalty.onboarding.legacyonboarding

import com.ixrezo.bookings.platformfeatures.result.EGResult
import kotlinx.coroutines.flow.StateFlow
import rc.iq7

interface LoyaltyLegacyOnboardingRepository {
    /**
     * A StateFlow replays its latest result to each new collector.
     */
    val responseStateFlow: StateFlow<EGResult<iq7>>
    suspend fun fetchLegacyOnboardingData()
}
