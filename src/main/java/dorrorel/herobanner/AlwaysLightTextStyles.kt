/*
 * Holds one shared heading-and-description style pair for text shown in the always-light theme.
 */
package dorrorel.herobanner

import typography.TextStyles
import typography.TextTheme
import typography.TextWeight

object AlwaysLightTextStyles {
    /**
     * The description uses a caption rather than body text.
     */
    val alwaysLightStyles = TextStyle(
        headerStyle = TextStyles.Heading(
            weight = TextWeight.MEDIUM,
            theme = TextTheme.ALWAYS_LIGHT
        ),
        descriptionStyle = TextStyles.Caption(
            weight = TextWeight.NORMAL,
            theme = TextTheme.ALWAYS_LIGHT
        )
    )
}
