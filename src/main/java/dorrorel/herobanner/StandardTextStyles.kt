/*
 * Holds one shared heading-and-description style pair in the standard theme.
 */
package dorrorel.herobanner

import typography.TextStyles
import typography.TextTheme
import typography.TextWeight

object StandardTextStyles {
    /**
     * Unlike the always-light pair, this description uses body text rather than a caption.
     */
    val standardStyles = TextStyle(
        headerStyle = TextStyles.Heading(
            weight = TextWeight.MEDIUM,
            theme = TextTheme.STANDARD
        ),
        descriptionStyle = TextStyles.Body(
            weight = TextWeight.NORMAL,
            theme = TextTheme.STANDARD
        )
    )
}
