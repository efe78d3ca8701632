package engagement.dip.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.graphql.Response2
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import imagemodel.ImageType
import typography.TextStyles
import typography.TextWeight
import vo.DipCardLoader

/**
 * The DIP card's content: its image, heading and message, and its button, whose tap hands the
 * button's action and analytics to [onAction]. Nothing shows while loading, on an error, or for an
 * answer without a card.
 */
@Composable
fun DipCardBody(
    response: Response2<out DipCardLoader.Data>,
    modifier: Modifier,
    onAction: (String, ClientSideAnalytics?) -> Unit,
) {
    val card = (response as? Response2.Success)?.data?.dipCard ?: return
    Column(modifier.fillMaxWidth().testTag("DipCardBody"), verticalArrangement = Arrangement.spacedBy(DesignTokens.spacing)) {
        card.imageUrl?.let { EGDSImage(ImageType.Remote(it), Modifier.fillMaxWidth().height(120.dp)) }
        EGDSText(card.heading, TextStyles.Heading(weight = TextWeight.MEDIUM))
        card.message?.let { EGDSText(it, TextStyles.Body()) }
        card.button?.let { button ->
            Button(onClick = { onAction(button.action, button.analytics) }) { Text(button.text) }
        }
    }
}
