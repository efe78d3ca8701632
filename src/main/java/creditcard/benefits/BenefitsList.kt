/*
 * Draws the credit card benefits section from a Compose State of the benefits query, switching on
 * the response: an error shows a retry link, loading shows nothing, and a success shows the
 * section. Taps are handed out rather than handled here: benefit links go to onInternalLinkAction,
 * and the apply button goes to trackEvent and then onApplyClick. fetchCallback is called only from
 * the retry link, so refetching is left to the caller.
 */
package creditcard.benefits

import androidx.compose.ui.res.stringResource
import com.norbevia.android.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.content.CardEvent
import app.graphql.Response2
import app.recommendations.BenefitsFetcher
import callbacks.FetchCallback
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSLink
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import interaction.ClickEvent
import linkconfig.LinkType
import tracking.TrackingEvent
import typography.HeadingType

/**
 * The card's benefits once their query has succeeded: the heading, each benefit (its title,
 * description and link, which opens through [onInternalLinkAction]) and the apply button, which is
 * tracked and handed to [onApplyClick] with the card; an error offers to fetch again.
 */
@Composable
fun BenefitsList(
    state: State<Response2<BenefitsFetcher.Data>>,
    onApplyClick: (ClickEvent, CardEvent) -> Unit,
    onInternalLinkAction: (ClickEvent) -> Unit,
    fetchCallback: FetchCallback,
    trackEvent: (TrackingEvent) -> Unit,
) {
    // The response is read once into a val so every branch sees the same value, smart-cast to its
    // case.
    when (val response = state.value) {
        is Response2.Error -> EGDSLink(LinkType.Inline(stringResource(R.string.try_again))) { fetchCallback() }
        is Response2.Loading -> Unit
        is Response2.Success -> {
            // A success without a section returns early and draws nothing, unlike an error, which
            // still offers the retry link.
            val section = response.data.creditCardBenefitsSection ?: return
            Column(Modifier.testTag("CreditCardBenefitsSection"), verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall)) {
                EGDSHeading(section.heading, headingType = HeadingType.Section)
                // Benefits are drawn in the order the server sends them; an empty list leaves only
                // the heading and the apply button.
                section.benefits.forEach { benefit ->
                    EGDSHeading(benefit.title, headingType = HeadingType.Card)
                    benefit.description?.let { EGDSText(it) }
                    // The link is optional, and its tap sends only the link's url, with no
                    // tracking.
                    benefit.link?.let { link -> EGDSLink(LinkType.Inline(link.text)) { onInternalLinkAction(ClickEvent(link.url)) } }
                }
                val apply = section.applyButton
                EGDSButton(text = apply.text) {
                    // Tracking comes before the apply callback and happens only when the button
                    // has analytics; the section's card type string is turned into a CardEvent for
                    // the caller.
                    apply.trackingEvent()?.let(trackEvent)
                    onApplyClick(ClickEvent(apply.url), CardEvent.fromValue(section.cardType))
                }
            }
        }
    }
}
