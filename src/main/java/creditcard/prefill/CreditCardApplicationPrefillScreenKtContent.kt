/*
 * Shows the details prefilled for a credit card application and lets the user go back or continue.
 * Anything but a success that carries a prefill draws nothing. The values can only be read here,
 * not changed; continuing sends all of them, keyed by field id, to setApplicationData before the
 * Continue event is raised.
 */
package creditcard.prefill

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.graphql.Response2
import app.recommendations.InboxButtonModel
import applicationdata.AncillaryRequest
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import navigation.ActionHandler
import typography.TextTheme
import typography.TypographyStyle

/**
 * The prefill once its query has succeeded: the heading and each detail (label, value); continuing
 * hands the details to [setApplicationData] and then moves on, going back only moves back.
 */
@Composable
fun CreditCardApplicationPrefillScreenKtContent(
    modifier: Modifier,
    state: State<Response2<InboxButtonModel.Data>>,
    onNavigationEvent: (ActionHandler) -> Unit,
    setApplicationData: (AncillaryRequest) -> Unit,
) {
    // Loading and errors draw nothing, and no retry is offered here.
    val prefill = (state.value as? Response2.Success)?.data?.creditCardApplicationPrefill ?: return
    Column(modifier.testTag("CreditCardApplicationPrefill"), verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall)) {
        EGDSHeading(prefill.heading)
        prefill.fields.forEach { field ->
            EGDSText(field.label, TypographyStyle.Themed(TextTheme.SECONDARY))
            EGDSText(field.value)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall)) {
            // Going back does not hand over the details.
            EGDSButton(text = prefill.backLabel) { onNavigationEvent(ActionHandler.Back) }
            EGDSButton(text = prefill.continueLabel) {
                // The data is set before navigating so that it is already in place when the next
                // step starts; if two fields share an id, associate keeps the later value.
                setApplicationData(AncillaryRequest(prefill.fields.associate { it.fieldId to it.value }))
                onNavigationEvent(ActionHandler.Continue)
            }
        }
    }
}
