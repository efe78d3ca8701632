/*
 * Shows the message explaining why the user cannot get the card, drawn from a Compose State of its
 * query. The object holds no state and only groups Content. An error gives a retry link, loading
 * gives nothing, and a success gives the message column; the caller's modifier goes on whichever
 * of the link or the column is shown.
 */
package creditcard.ineligible

import androidx.compose.ui.res.stringResource
import com.norbevia.android.R
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.graphql.Response2
import app.recommendations.CreditCardSubmitter
import callbacks.FetchCallback
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSLink
import com.renvarix.egds.components.core.composables.EGDSText
import interaction.ClickEvent
import linkconfig.LinkType
import tracking.TrackingEvent
import typography.HeadingType

/** The ineligible message's drawing. */
object IneligibleMessageContent {
    /**
     * The message once its query has succeeded: heading, reason, and the link to more (tracked, and
     * opened through [onInternalLinkAction]); an error offers to fetch again.
     */
    @Composable
    fun Content(
        state: State<Response2<CreditCardSubmitter.Data>>,
        modifier: Modifier,
        onInternalLinkAction: (ClickEvent) -> Unit,
        fetchCallback: FetchCallback,
        trackEvent: (TrackingEvent) -> Unit,
    ) {
        // The response is read once so every branch works on the same value.
        when (val response = state.value) {
            is Response2.Error -> EGDSLink(LinkType.Inline(stringResource(R.string.try_again)), modifier) { fetchCallback() }
            is Response2.Loading -> Unit
            is Response2.Success -> {
                // A success without a message returns early and draws nothing.
                val message = response.data.creditCardIneligibleMessage ?: return
                Column(modifier.testTag("CreditCardIneligibleMessage")) {
                    EGDSHeading(message.heading, headingType = HeadingType.Card)
                    // The reason is optional, and the heading is drawn even without one.
                    message.message?.let { EGDSText(it) }
                    // Without a link there is no way to read more, and nothing is tracked.
                    message.link?.let { link ->
                        EGDSLink(LinkType.Inline(link.text)) {
                            // The link's event is sent before the page opens, and only when the
                            // link has analytics.
                            link.trackingEvent()?.let(trackEvent)
                            onInternalLinkAction(ClickEvent(link.url))
                        }
                    }
                }
            }
        }
    }
}
