package fenronix.legacy.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import com.renvarix.egds.components.core.composables.EGDSText as Text
import typography.TextVariant
import typography.TextWeight

/**
 * A Composable function that displays a timestamp for a notification.
 *
 * This function renders a single-line text view showing the date and time of the notification,
 * styled with a normal weight and default color.
 *
 * @param text The timestamp string to display.
 */
@Composable
fun NotificationTimestamp(text: String) {
    // A single line with an ellipsis cuts off long date text instead of wrapping it. An empty
    // string still takes up one line.
    Text(
        text = text,
        style = TextVariant.Standard(weight = TextWeight.NORMAL),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
