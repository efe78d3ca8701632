/*
 * Holds a disclaimer tooltip as nested wrappers, each pairing a __typename string with one inner
 * typed value; only accessibility may be null, while action and icon are required.
 */
package app.welnobex

data class APIWelnoBexCardDisclaimerToolTip(
    val __typename: String,
    val accessibility: Accessibility?,
    val action: Action,
    val icon: Icon,
) : pc.m0_2 {

    data class Accessibility(
        val __typename: String,
        val aPIClientAccessibility: WelnoBexSheetAccessibility,
    )

    data class Action(
        val __typename: String,
        val aPIWelnoBexCardDisclaimerToolTipAction: WelnoBexDisclaimerAction,
    )

    data class Icon(
        val __typename: String,
        val aPIIcon: WelnoBexDisclaimerIcon,
    )
}
