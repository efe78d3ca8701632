/*
 * Draws a tag as one Text whose colour and font size come from the badge style's theme and size.
 */
package tags

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import badges.BadgeStyle

/** A small tag that shows [text] as a badge of [style]. */
@Composable
fun Tag(style: BadgeStyle, modifier: Modifier = Modifier, text: String) {
    // Background comes before padding in the modifier chain, so the rounded background also fills
    // the padded area around the text.
    when (style) {
        is BadgeStyle.Standard -> Text(
            text = text,
            color = style.theme.text,
            fontSize = style.size.fontSize,
            modifier = modifier
                .background(style.theme.background, RoundedCornerShape(4.dp))
                .padding(horizontal = 6.dp, vertical = 2.dp),
        )
    }
}
