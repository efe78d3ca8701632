package app.content

/** What the trip's event recommendations are asked for: the trip they are recommended for. */
data class EventRecommendationRequest(val tripId: String)
