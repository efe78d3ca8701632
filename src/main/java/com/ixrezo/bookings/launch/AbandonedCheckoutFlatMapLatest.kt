/*
 * Loads the abandoned checkout for a string key and emits it into the caller's collector as a
 * StateFlow in the view model's scope, starting at null and kept active 5000 ms after the last
 * subscriber.
 */
package com.ixrezo.bookings.launch

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class AbandonedCheckoutFlatMapLatest(private val viewModel: PhoneLaunchFragmentViewModelImpl) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // A value that is not a String throws ClassCastException here.
        collector.emitAll(viewModel.abandonedCheckoutRepo.load(value as String).map {
            if (it.getRecommendedLines().isNotEmpty()) {
                LaunchWrapper(it)
            } else {
                // A checkout with no recommended lines is emitted as null instead of a wrapper.
                null
            }
        }.stateIn(viewModel.viewModelScope, SharingStarted.WhileSubscribed(5000), null))
    }
}
