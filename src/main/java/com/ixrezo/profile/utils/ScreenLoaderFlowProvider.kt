package com.ixrezo.profile.utils

import registry.MapSourceHolder

interface ScreenLoaderFlowProvider {

    /**
     * This flow carries a Boolean loader state.
     */
    val flow: MapSourceHolder<Boolean>
}
