package peldador.details

/**
 * All values start at zero until a PeldaDorConfigStore setter replaces them.
 */
data class PeldaDorConfigState(
    val unitCategorizationHeight: Int = 0,
    val unitCategorizationYPosition: Float = 0f,
    val imageCarouselHeight: Int = 0,
)
