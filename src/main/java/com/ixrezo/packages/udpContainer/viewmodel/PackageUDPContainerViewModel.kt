/*
 * Contract for the UDP container view model: events go in through action, state comes out as a
 * StateFlow, and one-off effects come out as a Flow.
 */
package com.ixrezo.packages.udpContainer.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import tracking.TrackingProvider

interface PackageUDPContainerViewModel {

    val effect: Flow<PackageUDPContainerEffect>
    val viewState: StateFlow<PackageUDPContainerViewState>
    val action: (PackageUDPContainerEvent) -> Unit
    val packageUDPTracking: TrackingProvider

    fun showBackDialog()
    fun shouldShowPopupOnBackPress(): Boolean
    fun isUDPFlightDetailsLinkTnlEnabled(): Boolean
    fun onStartOver()
}
