/*
 * Exposes a mutable Boolean state flow for the screen loader status.
 */
package com.ixrezo.profile.utils

import kotlinx.coroutines.flow.MutableStateFlow as MapSourceHolder

interface ScreenLoaderFlowProvider {

    val flow: MapSourceHolder<Boolean>
}
