package app.content

/** The cabin class a flight search asks for (the search's market). */
data class CabinClassInput(
    val cabinClass: CabinClass,
)
