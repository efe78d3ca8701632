package app.content

/** The traveller's flight search preferences: the [cabinClass] searched in. */
data class FlightsSearchPreferencesInput(val cabinClass: String)
