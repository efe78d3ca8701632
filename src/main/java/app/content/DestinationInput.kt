package app.content

/** The destination a photos preview is made for, by its region id. */
data class DestinationInput(val regionId: String)
