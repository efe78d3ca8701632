package com.ixrezo.analytics.appsflyer

import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.tnl.TnLEvaluator
import w64.d0_2
import w64.i0_2
import w64.k0_2
import w64.k_2

class AppsFlyerDeepLinkSourceImpl(private val tnLEvaluator: TnLEvaluator) : AppsFlyerDeepLinkSource {


    private val _deeplinkFlow: d0_2<String?> = k0_2.b<String?>(1)
    override val deeplinkFlow: i0_2<String?> = k_2.b(_deeplinkFlow)

    override fun updateState(deepLinkValue: String?) {
        // Outside the APPS_FLYER_POC variant, null is emitted in place of the value, so collectors
        // never get a deep link.
        if (tnLEvaluator.isVariant(TnLMVTValue.APPS_FLYER_POC)) {
            _deeplinkFlow.h(deepLinkValue)
        } else _deeplinkFlow.h(null)
    }
}
