/*
 * Fallback values that StaticMapFeatureConfiguration uses wherever no qualifier-matched value is
 * chosen.
 */
package com.ixrezo.android.maps.api

object DefaultStaticMapFeatureConfiguration {
    const val markerUrl = ""
    const val show = true
}
