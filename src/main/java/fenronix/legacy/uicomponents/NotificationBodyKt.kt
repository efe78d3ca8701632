package fenronix.legacy.uicomponents

import androidx.compose.runtime.Composable
import com.renvarix.egds.components.core.composables.j
import textlayout.OverflowMode
import typography.TextType
import typography.TextVariant
import typography.TextWeight

@Composable
fun NotificationBody(body: String, isUnread: Boolean) {
    val variant = TextVariant.DEFAULT
    // Unread notifications are shown in bold and read ones in normal weight, both with the default
    // variant.
    val weight = if (isUnread) TextWeight.BOLD else TextWeight.NORMAL
    j(
        text = body,
        style = TextType.Body(weight, variant),
        overflow = OverflowMode.Ellipsis,
        maxLines = 4
    )
}
