package traveler

/** The adults of a deals traveler selection: how many. */
data class TravelerAdults(val count: Int)
