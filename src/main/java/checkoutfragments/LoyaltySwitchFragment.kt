package checkoutfragments

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * The loyalty burn module's switch: whether it is on (the cash is used on this booking), its label,
 * spoken label and description for each position, and the analytics sent when it is turned to each.
 */
data class LoyaltySwitchFragment(
    val checked: Boolean,
    val checkedLabel: String,
    val uncheckedLabel: String,
    val checkedAccessibility: String?,
    val uncheckedAccessibility: String?,
    val checkedDescription: String?,
    val uncheckedDescription: String?,
    val checkedAnalytics: Analytics?,
    val uncheckedAnalytics: Analytics?,
) {
    data class Analytics(val clientSideAnalytics: ClientSideAnalytics?)
}
