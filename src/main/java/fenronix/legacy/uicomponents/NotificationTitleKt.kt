package fenronix.legacy.uicomponents

import androidx.compose.runtime.Composable
import com.renvarix.egds.components.core.composables.EGDSText as Text
import typography.TextStyles
import typography.TextTheme
import typography.TextWeight

@Composable
internal fun NotificationTitle(
    text: String
) {
    // Bold title in the default text style and colour, cut off after three lines.
    Text(
        text = text,
        style = TextStyles.Body(TextTheme.DEFAULT, TextWeight.BOLD),
        maxLines = 3,
    )
}
