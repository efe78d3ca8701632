package traveler

/** The infants of a deals traveler selection that ride in one way (in a seat, on a lap): how many. */
data class PillarPageColorKt(val count: Int)
