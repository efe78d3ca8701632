/*
 * Draws the card's FAQ section from a Compose State of its query: a retry link on error, nothing
 * while loading, and on success a heading, the issuer logo and an expando list of questions. Which
 * questions are open is kept here as a state list of indices, remembered for each section. Opening
 * a question tracks its analytics through trackEvent, and closing tracks nothing. An answer's
 * optional link opens through onInternalLinkAction.
 */
package creditcard.faq

import androidx.compose.ui.res.stringResource
import com.norbevia.android.R
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.graphql.Response2
import callbacks.FetchCallback
import com.renvarix.egds.components.core.composables.EGDSExpandoList
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSLink
import com.renvarix.egds.components.core.composables.EGDSText
import graphql.CreditCardFAQSectionQuery
import hi4.ExpandoItemProps
import interaction.ClickEvent
import linkconfig.LinkType
import tracking.TrackingEvent
import typography.HeadingType

/**
 * The questions about the card once their query has succeeded: the heading, the issuer's logo and
 * one expando a question, whose answer (with its link, opened through [onInternalLinkAction]) shows
 * when it is opened; opening one tracks its analytics. An error offers to fetch again.
 */
@Composable
fun CreditCardFAQSectionContent(
    state: State<Response2<CreditCardFAQSectionQuery.Data>>,
    onInternalLinkAction: (ClickEvent) -> Unit,
    fetchCallback: FetchCallback,
    trackEvent: (TrackingEvent) -> Unit,
) {
    when (val response = state.value) {
        is Response2.Error -> EGDSLink(LinkType.Inline(stringResource(R.string.try_again))) { fetchCallback() }
        is Response2.Loading -> Unit
        is Response2.Success -> {
            // A success without a section returns early, before any open-question state is
            // created.
            val section = response.data.creditCardFAQSection ?: return
            // Keyed on the section, so a new section starts with every question closed; the
            // indices are positions in section.questions and would point at the wrong questions if
            // kept across sections.
            val opened = remember(section) { mutableStateListOf<Int>() }
            Column(Modifier.testTag("CreditCardFAQSection")) {
                EGDSHeading(section.heading, headingType = HeadingType.Section)
                CardIssuerLogo(section.cardIssuer)
                EGDSExpandoList(
                    section.questions.mapIndexed { index, question ->
                        ExpandoItemProps(
                            headerContent = { EGDSText(question.question) },
                            detailsContent = {
                                EGDSText(question.answer)
                                question.link?.let { link -> EGDSLink(LinkType.Inline(link.text)) { onInternalLinkAction(ClickEvent(link.url)) } }
                            },
                            isExpanded = index in opened,
                            onExpandedChange = { expand ->
                                if (expand) {
                                    // Only the link name and referrer id are sent, and every
                                    // opening tracks again, so opening, closing and reopening one
                                    // question sends two events.
                                    question.expandAnalytics?.let { trackEvent(TrackingEvent(mapOf("linkName" to it.linkName, "referrerId" to it.referrerId))) }
                                    // Changing the state list redraws the expandos, which turns on
                                    // isExpanded for this index.
                                    opened += index
                                } else {
                                    // Removes the index so the question closes on the next draw.
                                    opened -= index
                                }
                            },
                        )
                    },
                )
            }
        }
    }
}
