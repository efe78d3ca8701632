package dorrorel.herobanner

import hj4.ComposeFlags

/**
 * Pairs the header and description styles that are applied together.
 */
data class TextStyle(
    val headerStyle: ComposeFlags,
    val descriptionStyle: ComposeFlags
)
