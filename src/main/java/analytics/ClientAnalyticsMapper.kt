package analytics

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import trips.RemoteEmptyState

/** Reads the client-side analytics a server model carries. */
object ClientAnalyticsMapper {
    /** The analytics sent when the empty state's button is tapped, if it has any. */
    fun toAnalytics(remoteEmptyState: RemoteEmptyState): ClientSideAnalytics? = remoteEmptyState.clickAnalytics
}
