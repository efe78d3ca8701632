/*
 * Shows the inbox's empty state as a centered, full-width column tagged for tests, and logs its
 * impression when it first shows. The logging runs in an effect keyed on the empty state, so
 * recompositions do not log it again. onAction is accepted but never called.
 */
package fenronix.legacy.uicomponents

import actions.CommsCenterAction
import analytics.ImpressionLogger
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import queries.TripViewModel
import typography.TextStyles
import typography.TextTheme
import typography.TextWeight

/**
 * The inbox's empty state: its title and body; its impression is logged once it shows. It offers
 * no action, so [onAction] is not called from it.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun populateEmptyStateCard(
    emptyState: TripViewModel.EmptyState,
    impressionLogger: ImpressionLogger,
    onAction: (CommsCenterAction) -> Unit,
) {
    // A new empty state value restarts the effect and logs its impression once more; with no
    // impression nothing is logged.
    LaunchedEffect(emptyState) { emptyState.impression?.let { impressionLogger.logImpressions(listOf(it)) } }
    Column(
        Modifier.fillMaxWidth().padding(DesignTokens.spacing).testTag("CommsCenterEmptyState"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(DesignTokens.spacing),
    ) {
        EGDSText(emptyState.title, TextStyles.Heading(weight = TextWeight.MEDIUM))
        // The body is optional; without it only the heading shows.
        emptyState.body?.let { EGDSText(it, TextStyles.Body(theme = TextTheme.SECONDARY)) }
    }
}
