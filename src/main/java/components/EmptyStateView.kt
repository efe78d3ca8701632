/*
 * It reads the context during composition so the button's click lambda can build an OpenUrl event
 * later. The impression effect is keyed on the model, and a click runs three steps in a fixed
 * order.
 */
package components

import analytics.InboxAnalytics
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.card.actions.FenroNixEvent
import app.cards.EmptyStateModel

/**
 * An inbox empty state: its heading, message and button. Its impression is tracked once per model;
 * a tap on the button is tracked, opens the button's link when it has one, then calls [onRetry].
 */
@Composable
fun EmptyStateView(
    model: EmptyStateModel,
    source: InboxAnalytics.Source,
    analytics: InboxAnalytics,
    onItemAction: (FenroNixEvent) -> Unit,
    onRetry: () -> Unit,
) {
    // onClick runs outside composition, where LocalContext cannot be read, so it is captured here.
    val context = LocalContext.current
    // The key is compared by equality, so a recomposition with an equal model does not track
    // again; an unequal model tracks once more.
    LaunchedEffect(model) {
        analytics.trackImpression(source, model.impressionAnalytics)
    }
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("EmptyStateView"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(model.stylizedTitle.text, textAlign = TextAlign.Center)
        Text(model.message, textAlign = TextAlign.Center)
        // Without a button, clicks are neither tracked nor retried. onRetry runs after the link is
        // opened, and also when there is no link.
        model.button?.let { button ->
            Button(onClick = {
                analytics.trackClick(source, model.clickAnalytics)
                model.ctaDeeplink?.let { onItemAction(FenroNixEvent.OpenUrl(context, it)) }
                onRetry()
            }) { Text(button.text) }
        }
    }
}
