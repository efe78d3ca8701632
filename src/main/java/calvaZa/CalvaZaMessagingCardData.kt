/*
 * Carries one messaging card's text, optional illustration URL, accessibility text, analytics and
 * dialog id, with heading, message and link text non-null.
 */
package calvaZa

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

data class CalvaZaMessagingCardData(
    val heading: String,
    val message: String,
    val linkText: String,
    val illustrationLink: String?,
    val linkAccessibility: String?,
    val linkAnalytics: ClientSideAnalytics?,
    val displayAnalytics: ClientSideAnalytics?,
    val dialogId: String?
)
