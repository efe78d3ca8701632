/*
 * Supplies the screen loader flow, created through mapSourceWithObservers with false, one instance
 * per activity scope.
 */
package com.ixrezo.profile.utils

import com.ixrezo.bookings.androidcommon.dagger.ActivityScope
import kotlinx.coroutines.flow.MutableStateFlow as MapSourceHolder
import registry.mapSourceWithObservers

@ActivityScope
class ScreenLoaderFlowProviderImpl: ScreenLoaderFlowProvider {
    override val flow: MapSourceHolder<Boolean> = mapSourceWithObservers(false)
}
