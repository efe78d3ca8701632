package com.norbevia.android.api.graphql.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * The fragment EmergencyAlertFields: the title, description and links of an emergency alert the
 * server shows above the search results and on the home page.
 *
 * fragment EmergencyAlertFields on EmergencyAlert { title description links { text href } }
 */
data class EmergencyAlertFields(
    val title: String?,
    val description: String?,
    val links: List<AlertLink>?,
) : Fragment.Data {

    /**
     * One link of the alert: its text and address.
     */
    data class AlertLink(
        val text: String?,
        val href: String?,
    )
}
