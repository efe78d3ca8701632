package com.ixrezo.performance.tracker.model

import com.ixrezo.bookings.androidcommon.performance.ScreenKeyComponent
import com.ixrezo.bookings.performance.tracker.model.ComponentId

/**
 * A key component of [screenId], ready once one of the GraphQL [operations] (by name) has loaded.
 */
data class KeyComponent(
    val screenId: ScreenId,
    override val componentId: ComponentId,
    val operations: List<String>
) : ScreenKeyComponent
