package viewstats

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import buttons.ButtonIcon
import buttons.ButtonType
import buttons.TextSize
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.R

/** Header row containing close and link buttons. */
@Composable
fun ViewStatsHeader(onDismiss: () -> Unit, onLink: () -> Unit) {
    // The testTag strings here and on each button are how tests find these nodes; renaming one
    // breaks lookups by that tag.
    Row(
        modifier =
            Modifier.height(height = DesignTokens.headerHeight).testTag(tag = "viewStatsHeader"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Close (X) button at start
        CloseButton(onClick = { onDismiss() })

        // Spacer pushes link button to end
        Spacer(modifier = Modifier.weight(weight = 1f))

        // Link button at end
        LinkButton(onClick = { onLink() })
    }
}

/** Close button using EGDS Button in IconOnly layout. */
@Composable
fun CloseButton(onClick: () -> Unit) {
    // Icon-only layout, so the button shows the close drawable at the large icon-only size with no
    // text.
    EGDSButton(
        type = ButtonType.Tertiary(TextSize.LARGE_ICON_ONLY),
        buttonIcon = ButtonIcon.Drawable(id = R.drawable.icon__close),
        onClick = { onClick() },
        modifier = Modifier.testTag(tag = "viewStatsCancel"),
    )
}

/** Link button using EGDS Button in IconOnly layout. */
@Composable
fun LinkButton(onClick: () -> Unit) {
    // Same props as CloseButton except the drawable and tag; keep both in step so the header icons
    // match in size.
    EGDSButton(
        type = ButtonType.Tertiary(TextSize.LARGE_ICON_ONLY),
        buttonIcon = ButtonIcon.Drawable(id = R.drawable.icon__link),
        onClick = { onClick() },
        modifier = Modifier.testTag(tag = "viewStatsLink"),
    )
}
