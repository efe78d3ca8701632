package com.ixrezo.profile.utils

import com.ixrezo.bookings.androidcommon.dagger.ActivityScope
import registry.InboundFlow
import registry.PackageCrossSellCardBody

@ActivityScope
class TypeaheadFlowProvider {

    /**
     * Every holder of this provider instance shares one String flow.
     */
    val flow: InboundFlow<String> = PackageCrossSellCardBody.create()
}
