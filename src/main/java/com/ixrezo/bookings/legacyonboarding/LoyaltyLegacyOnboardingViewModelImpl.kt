/*
 * Android ViewModel that mirrors the repository's response flow into its own state flow and
 * forwards fetch requests to the repository.
 */
package com.ixrezo.bookings.legacyonboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrezo.bookings.platformfeatures.result.EGResult
import ib.GettingStarted
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LoyaltyLegacyOnboardingViewModelImpl(private val loyaltyLegacyOnboardingRepository: LoyaltyLegacyOnboardingRepository) : ViewModel(), LoyaltyLegacyOnboardingViewModel {

    override val loyaltyLegacyOnboardingGettingStartedObservable: MutableStateFlow<EGResult<GettingStarted>> = MutableStateFlow(EGResult.Loading(null))

    init {
        // Collection runs in viewModelScope and stops when the ViewModel is cleared; each
        // repository value, including its initial Loading, is re-emitted here.
        viewModelScope.launch {
            loyaltyLegacyOnboardingRepository.responseStateFlow.collect {
                loyaltyLegacyOnboardingGettingStartedObservable.emit(it)
            }
        }
    }

    /**
     * Suspends until the repository finishes; results reach observers only through the mirrored
     * flow.
     */
    override suspend fun fetchLegacyOnboardingData() {
        loyaltyLegacyOnboardingRepository.fetchLegacyOnboardingData()
    }
}
