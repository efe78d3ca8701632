/*
 * Wraps toggle-on and toggle-off tracking payloads, with optional client analytics, as one sealed
 * type that is labelled with its ToggleType.
 */
package welnobex.chart

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.bex.graphqlmodels.spinner.pricing.fragment.APIWelnoBexTrackingToggle as ToggleData
import welnobex.toggle.model.ToggleType

/**
 * Each subclass fixes its ToggleType, so type always matches the subclass, and item is the data
 * that was passed.
 */
internal sealed class ToggleAction<out T>(
    val item: T,
    val type: ToggleType,
    open val clientAnalytics: ClientSideAnalytics?
) {
    data class ToggleOnAction(val data: ToggleData.ToggleOnAction, override val clientAnalytics: ClientSideAnalytics? = null) :
        ToggleAction<ToggleData.ToggleOnAction>(data, ToggleType.TOGGLE_ON, clientAnalytics)

    data class ToggleOffAction(val data: ToggleData.ToggleOffAction, override val clientAnalytics: ClientSideAnalytics? = null) :
        ToggleAction<ToggleData.ToggleOffAction>(data, ToggleType.TOGGLE_OFF, clientAnalytics)

}
