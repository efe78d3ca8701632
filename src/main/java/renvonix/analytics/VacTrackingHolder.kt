/*
 * Exposes a CompositionLocal for VacTracking whose default throws, so composables must read it
 * inside a provider that supplies an instance.
 */
package renvonix.analytics

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object VacTrackingHolder {
    private val LocalVacTracking = compositionLocalOf {
        defaultTracking()
    }

    private fun defaultTracking():VacTracking {
        throw IllegalStateException("VacTracking not set")
    }

    fun getTracking(): ProvidableCompositionLocal<VacTracking> = LocalVacTracking
}
