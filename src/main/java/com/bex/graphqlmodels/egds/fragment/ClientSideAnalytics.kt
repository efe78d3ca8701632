package com.bex.graphqlmodels.egds.fragment

import app.content.EventType2
import com.apollographql.apollo3.api.Fragment

/**
 * The fragment clientSideAnalytics: the link name, referrer id and event type of an analytics
 * event the server attaches to a component.
 *
 * fragment clientSideAnalytics on ClientSideAnalytics { linkName referrerId eventType }
 */
data class ClientSideAnalytics(
    val linkName: String,
    val referrerId: String,
    val eventType: EventType2?,
) : Fragment.Data
