package creditcard

import app.graphql.ResponseMaps.clientSideAnalytics
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import tracking.TrackingEvent

/**
 * A button or link of a credit card section: its text, the page it opens and the analytics that its
 * tap sends (selected as `{ text url analytics { linkName referrerId eventType } }`).
 */
data class CreditCardLink(val text: String, val url: String, val analytics: ClientSideAnalytics?) {

    /** The event that the section tracks for a tap on it; none without analytics. */
    fun trackingEvent(): TrackingEvent? = analytics?.let {
        TrackingEvent(mapOf("linkName" to it.linkName, "referrerId" to it.referrerId, "eventType" to it.eventType?.rawValue))
    }

    companion object {
        const val SELECTION = "text url analytics { linkName referrerId eventType }"

        fun from(map: Map<String, Any?>) = CreditCardLink(map.string("text"), map.string("url"), map.objOrNull("analytics")?.clientSideAnalytics())
    }
}
