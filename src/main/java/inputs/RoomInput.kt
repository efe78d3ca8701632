package inputs

/** One room of a stay search: the number of adults in it. */
data class RoomInput(
    val adults: Int,
)
