/*
 * Pairs the typography for a banner's heading and its description.
 */
package dorrorel.herobanner

import typography.TypographyStyle

data class TextStyle(
    val headerStyle: TypographyStyle,
    val descriptionStyle: TypographyStyle
)
