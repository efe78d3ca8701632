/*
 * Draws a OneKeyCash section that its caller has already loaded, so loading, errors and retries
 * are handled outside this object. The whole link action goes to onLinkClick, and that callback
 * decides what opening it means.
 */
package creditcard.onekeycash

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSLink
import com.renvarix.egds.components.core.composables.EGDSText
import linkconfig.LinkType
import links.UiLinkAction
import queries.CreditCardOneKeyCashQuery
import typography.HeadingType

/** The OneKeyCash section's drawing. */
object OBrowseDialog {
    /** The section's heading, amount and message, and its links, each tapped through [onLinkClick]. */
    @Composable
    fun showSection(section: CreditCardOneKeyCashQuery.Section, onLinkClick: (UiLinkAction) -> Unit) {
        Column(Modifier.testTag("CreditCardOneKeyCash")) {
            EGDSHeading(section.heading, headingType = HeadingType.Card)
            // The amount is drawn with the section heading style for emphasis; the amount and the
            // message are each skipped when null.
            section.amount?.let { EGDSHeading(it, headingType = HeadingType.Section) }
            section.message?.let { EGDSText(it) }
            // Links are drawn in the order given, and an empty list draws none.
            section.links.forEach { link -> EGDSLink(LinkType.Inline(link.text)) { onLinkClick(link) } }
        }
    }
}
