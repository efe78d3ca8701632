package content

/**
 * How many travellers of one kind ([key]) an offer is booked for.
 */
data class TravelerCount(val key: String, val count: Int)
