package com.ixrezo.trips.template.block

import androidx.compose.runtime.Composable
import com.eg.android.core.template.models.TemplateComponent
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs

/**
 * One kind of block of a trips template page: it draws the template components of its [type]
 * ([compose]), may start loading their data before they show ([prefetch]) and may load that data
 * outside the page ([fetchBlockData]). Its [blockId] is its type, which keys its view models and
 * tags its views.
 */
abstract class TripsTemplateBlock(type: String) {
    val blockId: String = type

    /** Draws the component inside the container that lays it out. */
    @Composable
    abstract fun compose(component: TemplateComponent, scope: TripsTemplateContainerScope<*>)

    /** Starts loading the component's data while the page is composed; a block without data loads nothing. */
    @Composable
    open fun prefetch(component: TemplateComponent) {
    }

    /** Loads the component's data for the page of [args]; a block without data loads nothing. */
    open suspend fun fetchBlockData(component: TemplateComponent, args: TripsViewArgs) {
    }
}
