package welnobex.chart

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.bex.graphqlmodels.spinner.pricing.fragment.ToggleData

/**
 * The subclass fixes the type, and item is the same object as data.
 */
internal sealed class ToggleAction<out T>(
    val item: T,
    val type: ToggleType,
    open val clientAnalytics: ClientSideAnalytics?
) {
    /**
     * Analytics are optional and default to null.
     */
    data class ToggleOnAction(val data: ToggleData.On, override val clientAnalytics: ClientSideAnalytics? = null) :
        ToggleAction<ToggleData.On>(data, ToggleType.TOGGLE_ON, clientAnalytics)

    data class ToggleOffAction(val data: ToggleData.Off, override val clientAnalytics: ClientSideAnalytics? = null) :
        ToggleAction<ToggleData.Off>(data, ToggleType.TOGGLE_OFF, clientAnalytics)

}
