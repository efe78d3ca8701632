package un2

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ch.RewardsBenefitItem
import com.renvarix.egds.components.core.composables.EGDSLink
import com.renvarix.egds.components.core.composables.EGDSText
import interaction.ClickEvent
import linkconfig.LinkType

/** A paragraph of a rewards benefit and the link it ends in (which opens its page through [onLinkClick]). */
@Composable
fun BenefitContent(modifier: Modifier, content: RewardsBenefitItem.ContentItem, onLinkClick: (ClickEvent) -> Unit) {
    Column(modifier) {
        EGDSText(content.text)
        content.link?.let { link -> EGDSLink(LinkType.Inline(link.text)) { onLinkClick(ClickEvent(link.url)) } }
    }
}
