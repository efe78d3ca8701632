package com.ixrezo.profile.utils

import com.ixrezo.bookings.androidcommon.dagger.ActivityScope
import registry.MapSourceFactory
import registry.MapSourceHolder

@ActivityScope
class ScreenLoaderFlowProviderImpl: ScreenLoaderFlowProvider {
    /**
     * The initial value is false until something updates the flow.
     */
    override val flow: MapSourceHolder<Boolean> = MapSourceFactory.create(false)
}
