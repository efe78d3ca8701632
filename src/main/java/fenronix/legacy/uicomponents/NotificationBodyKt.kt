/*
 * Shows a notification body as body text in the default variant, bold when unread and normal
 * otherwise.
 */
package fenronix.legacy.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow as OverflowMode
import com.renvarix.egds.components.core.composables.EGDSText
import typography.TextStyles as TextType
import typography.TextTheme as TextVariant
import typography.TextWeight

@Composable
fun NotificationBody(body: String, isUnread: Boolean) {
    val variant = TextVariant.DEFAULT
    val weight = if (isUnread) TextWeight.BOLD else TextWeight.NORMAL
    // Text longer than four lines is cut off with an ellipsis.
    EGDSText(
        text = body,
        style = TextType.Body(variant, weight),
        overflow = OverflowMode.Ellipsis,
        maxLines = 4
    )
}
