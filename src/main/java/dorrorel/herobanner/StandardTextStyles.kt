package dorrorel.herobanner

import hj4.ComposeFlags
import hj4.TextColor
import hj4.TextWeight

object StandardTextStyles {
    /**
     * Medium-weight header over a normal-weight body description, both in the standard color.
     */
    val standardStyles = TextStyle(
        headerStyle = ComposeFlags.Header(
            textWeight = TextWeight.MEDIUM,
            textColor = TextColor.STANDARD
        ),
        descriptionStyle = ComposeFlags.Body(
            textWeight = TextWeight.NORMAL,
            textColor = TextColor.STANDARD
        )
    )
}
