/*
 * Declares a tracking provider whose extension map defaults to null unless overridden.
 */
package com.ixrezo.packages.psr.common.tracking

import tracking.Tracking
import tracking.TrackingProvider

interface BasePackagesTracking : TrackingProvider {
    override fun getTracking(): Tracking

    val extensions: Map<String, Any>?
        get() = null
}
