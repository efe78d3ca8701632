/*
 * Registers PriceSummaryViewModel in Dagger's multibound map of ViewModel bindings, keyed by its
 * class through ViewModelKey, so a factory that reads that map can hand it out as a plain
 * ViewModel.
 */
package com.ixrezo.flights.rateDetails.priceSummary.dagger

import androidx.lifecycle.ViewModel
import com.ixrezo.bookings.androidcommon.dagger.ViewModelKey
import com.ixrezo.flights.rateDetails.priceSummary.priceSummaryModal.PriceSummaryViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class PriceSummaryViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(PriceSummaryViewModel::class)
    abstract fun bindWelnoBexViewModel(view: PriceSummaryViewModel): ViewModel
}
