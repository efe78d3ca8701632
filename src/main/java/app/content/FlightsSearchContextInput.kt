package app.content

/** The kind of flight search a query is made for: its [tripType] ("ONE_WAY", "ROUND_TRIP", ...). */
data class FlightsSearchContextInput(val tripType: String)
