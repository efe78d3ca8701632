package fenronix.legacy.uicomponents

import androidx.compose.runtime.Composable
import colors.TextColors
import com.renvarix.egds.components.core.composables.Text
import uistyle.ComposeFlags
import uistyle.TextStyleFlag
import uistyle.TextWeight

@Composable
internal fun NotificationTitle(
    text: String
) {
    // Bold title in the default text style, cut off after three lines.
    Text(
        text = text,
        style = ComposeFlags.Styled(TextWeight.BOLD, TextStyleFlag.DEFAULT),
        color = TextColors.textColor(),
        maxLines = 3,
    )
}
