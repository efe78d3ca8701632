package dorrorel.herobanner

import hj4.ComposeFlags
import hj4.TextColor
import hj4.TextWeight

object AlwaysLightTextStyles {
    /**
     * Same header weight as the standard styles, but both texts use the always-light color and the
     * description is caption-sized.
     */
    val alwaysLightStyles = TextStyle(
        headerStyle = ComposeFlags.Header(
            textWeight = TextWeight.MEDIUM,
            textColor = TextColor.ALWAYS_LIGHT
        ),
        descriptionStyle = ComposeFlags.Caption(
            textWeight = TextWeight.NORMAL,
            textColor = TextColor.ALWAYS_LIGHT
        )
    )
}
