/*
 * Builds message body text and alignment padding for conversation UI in Compose. Body text comes
 * from text blocks whose link taps record analytics and pass a deeplink event to onAction, or else
 * from the fallback text, and is null when blank. Padding maps each alignment to design-token
 * spacing.
 */
package app.fenronix.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import analytics.AnalyticsHelper
import app.card.actions.FenroNixEvent
import app.content.ContentAlignment
import app.content.MessageType
import app.providers.SharedProviders
import com.renvarix.egds.tokens.DesignTokens
import experiments.ExperimentHelper
import featureflags.ExperimentKey
import fragments.TextBlock
import richtext.toAnnotatedText
import text.AnnotatedText
import tracking.toTracking

@Composable
fun getAnnotatedDescriptionBodyText(
    onAction: (contextualEvent: FenroNixEvent.ContextualEvent) -> Unit,
    textList: List<TextBlock.Item>,
    fallbackText: String?,
    messageType: MessageType?
): AnnotatedText? {
    val annotatedText =
        if (textList.isNotEmpty()) {
            // The experiment is checked only for WELCOME messages; any other type, including null,
            // renders with the flag off.
            val inboxInteractionsMigrationEnabled =
                if (messageType == MessageType.WELCOME) {
                    ExperimentHelper.isEnabled(ExperimentKey.InboxInteractionsMigration)
                } else false
            // Both locals are read here, during composition, because the link callback runs later
            // on tap, when composition locals can no longer be read.
            val tracking = SharedProviders.trackingProvider.current.toTracking()
            val context = LocalContext.current
            // Every link tap first records its click analytics, then asks the caller to open the
            // URL through a deeplink event.
            textList.toAnnotatedText(inboxInteractionsMigrationEnabled, openUrlFunc = { url, forceExternalIntent, clientSideAnalytics ->
                AnalyticsHelper.track(trackingCore = tracking, clientSideAnalytics = clientSideAnalytics)
                onAction(
                    FenroNixEvent.TurnOffAlertsDeeplink(
                        context,
                        url,
                        forceExternalIntent
                    )
                )
            })
        } else {
            // Without text items, fall back to the plain text, if there is any
            fallbackText?.let { AnnotatedText(it) }
        }

    // Null and blank both become null: a fallback of only spaces turns into blank AnnotatedText
    // and is dropped.
    return if (annotatedText?.isBlank() == false) annotatedText else null
}

@Composable
fun getExtraPaddingFromAlignment(alignment: ContentAlignment): PaddingValues {
    return when (alignment) {
        ContentAlignment.FULL -> PaddingValues(all = DesignTokens.edgeSpacing())
        ContentAlignment.CENTER ->
            PaddingValues(
                horizontal =
                    if (ExperimentHelper.isEnabled(ExperimentKey.VrboInChatExperience)) {
                        DesignTokens.chatCenterSpacing()
                    } else {
                        DesignTokens.edgeSpacing()
                    },
            )
        // Unknown alignments are laid out like LEFT, with spacing only at the end.
        ContentAlignment.LEFT, ContentAlignment.UNKNOWN__ ->
            PaddingValues(
                end = DesignTokens.sideSpacing()
            )
        ContentAlignment.RIGHT -> PaddingValues(start = DesignTokens.sideSpacing())
    }
}
