package destination.headingtip

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import app.graphql.Response2
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSLink
import com.renvarix.egds.components.core.composables.EGDSText
import kq.HeadingTipQuery
import linkconfig.LinkType
import links.InboxButtonModel
import typography.HeadingType

/**
 * The destination's heading tip: a placeholder while it loads, then its heading and tip with the
 * link button given (which opens its page); nothing on an error or for a place without a tip.
 */
@Composable
fun headingTipContent(state: State<Response2<HeadingTipQuery.Data>>, inboxButtonModel: InboxButtonModel?) {
    when (val response = state.value) {
        is Response2.Loading -> DestinationRecommendationHeadingTipLoading()
        is Response2.Error -> Unit
        is Response2.Success -> {
            val tip = response.data.destinationHeadingTip ?: return
            val uriHandler = LocalUriHandler.current
            Column(Modifier.testTag("HeadingTip")) {
                EGDSHeading(tip.heading, headingType = HeadingType.Section)
                EGDSText(tip.tip)
                inboxButtonModel?.let { button -> EGDSLink(LinkType.Inline(button.text)) { uriHandler.openUri(button.url) } }
            }
        }
    }
}
