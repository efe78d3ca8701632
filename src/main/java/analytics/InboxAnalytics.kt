package analytics

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/** The inbox's analytics: what the server attaches to a part of the inbox, sent from where it was shown. */
interface InboxAnalytics {
    /** Where in the inbox an event happened. */
    enum class Source {
        CONVERSATION_DETAIL_EMPTY_STATE,
    }

    /** A part of the inbox was shown. */
    fun trackImpression(source: Source, analytics: ClientSideAnalytics?)

    /** A part of the inbox was tapped. */
    fun trackClick(source: Source, analytics: ClientSideAnalytics?)
}
