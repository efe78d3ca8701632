/*
 * Publishes deep link values to collectors through a shared flow that replays the latest value. A
 * value passes through only when the APPS_FLYER_POC variant is active; otherwise null is emitted,
 * so collectors still see an update.
 */
package com.ixrezo.analytics.appsflyer

import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.tnl.TnLEvaluator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AppsFlyerDeepLinkSourceImpl(private val tnLEvaluator: TnLEvaluator) : AppsFlyerDeepLinkSource {


    /**
     * A replay of 1 lets a collector that subscribes later still receive the last emitted value.
     */
    private val _deeplinkFlow: MutableSharedFlow<String?> = MutableSharedFlow<String?>(1)
    override val deeplinkFlow: SharedFlow<String?> = _deeplinkFlow.asSharedFlow()

    override fun updateState(deepLinkValue: String?) {
        if (tnLEvaluator.isVariant(TnLMVTValue.APPS_FLYER_POC)) {
            _deeplinkFlow.tryEmit(deepLinkValue)
        } else _deeplinkFlow.tryEmit(null)
    }
}
