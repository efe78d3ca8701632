package fragments

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * One traveller step input of an offer: its count and limits ([details]) and the analytics sent
 * when the count goes up or down ([actions]).
 */
data class TravelerStepItem(
    val details: Details,
    val actions: Actions?,
) {
    /**
     * The traveller kind's [key], its count ([value]) within [min] and [max] moved by [step], its
     * label and sub-label, and the texts read out for the increase and decrease buttons.
     */
    data class Details(
        val key: String?,
        val value: Int,
        val label: String,
        val subLabel: String?,
        val min: Int?,
        val max: Int?,
        val step: Int,
        val incrementAccessibility: String?,
        val decrementAccessibility: String?,
    )

    data class Actions(val increase: ClientData?, val decrease: ClientData?)

    data class ClientData(val analytics: ClientSideAnalytics?)
}
