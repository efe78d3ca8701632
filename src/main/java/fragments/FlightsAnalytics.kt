package fragments

/** The fragment FlightsAnalytics: an analytics event of the flights pages, by referrer id and link name. */
data class FlightsAnalytics(val referrerId: String, val linkName: String) {
    companion object {
        fun from(map: Map<String, Any?>): FlightsAnalytics = with(app.graphql.ResponseMaps) {
            FlightsAnalytics(map.string("referrerId"), map.string("linkName"))
        }
    }
}
