/*
 * Shows a fallback error screen with the caller's heading above a full-width primary button whose
 * label comes from a string resource. Pressing the button calls onButtonClick with null and false,
 * so the caller decides what happens next. Test tags on the column, the heading and the button let
 * UI tests find each part.
 */
package errorfallback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.eg.zenlatro.checkout.R
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.tokens.DesignTokens

import button.ButtonSize
import buttons.ButtonType

@Composable
fun UnrecoverableErrorScreenFallbackUI(
    modifier: Modifier,
    heading: String,
    onButtonClick: ((String?, Boolean) -> Unit),
) {
    // The label is read once and used both as the button text and as its content description, so
    // screen readers announce the same words that are shown.
    val label = stringResource(R.string.error_fallback_button_label)

    Column(
        modifier = modifier.testTag("UnrecoverableErrorScreenFallbackUI"),
        verticalArrangement = Arrangement.spacedBy(
            DesignTokens.spacing
        ),
        horizontalAlignment = Alignment.Start
    ) {
        EGDSHeading(
            modifier = Modifier.testTag("UnrecoverableErrorScreenFallbackHeading"),
            text = heading,
            textAlign = TextAlign.Center
        )

        // The click lambda is remembered with onButtonClick as its key, so it is rebuilt only when
        // the caller passes a different callback.
        EGDSButton(
            type = ButtonType.Primary(
                ButtonSize.MEDIUM
            ),
            text = label,
            enabled = true,
            contentDescription = label,
            onClick = remember(onButtonClick) { { onButtonClick(null, false) } },
            modifier = Modifier
                .fillMaxWidth()
                .testTag("UnrecoverableErrorScreenFallbackPrimaryButton")
        )
    }
}
