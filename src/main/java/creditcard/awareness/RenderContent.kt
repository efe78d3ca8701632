/*
 * Draws the credit card awareness placement from a Compose State of its query, so reading
 * state.value ties this composable to the response and it redraws when the response changes. There
 * is no loading view and no retry: anything but a success that carries a placement draws nothing.
 * Once a placement exists, the heading and button are always drawn, and the image and message only
 * when present.
 */
package creditcard.awareness

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.graphql.Response2
import app.recommendations.QueryHolder
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import imagemodel.ImageContentMode
import imagemodel.ImageType
import interaction.ClickEvent
import typography.HeadingType

/**
 * The awareness placement once its query has succeeded: the card's image, heading and message, and
 * the button that opens the card's page through [onClick]; nothing otherwise.
 */
@Composable
fun renderContent(state: State<Response2<QueryHolder.Data>>, modifier: Modifier, onClick: (ClickEvent) -> Unit) {
    // The safe cast and the elvis return cover loading, error, and a success whose data or
    // placement is null; the caller's modifier and test tag then never appear.
    val placement = (state.value as? Response2.Success)?.data?.creditCardAwarenessPlacement ?: return
    Column(modifier.testTag("CreditCardAwarenessPlacement"), verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall)) {
        placement.image?.let {
            // Drawn only when the placement has an image; its height comes from the brand token,
            // and the image's description is passed along with its url.
            EGDSImage(ImageType.Remote(it.url), Modifier.height(DesignTokens.brandImageHeight()), it.description, contentMode = ImageContentMode.CONTAIN)
        }
        EGDSHeading(placement.heading, headingType = HeadingType.Card)
        placement.message?.let { EGDSText(it) }
        // The click event carries only the button's url, and nothing is tracked for this tap.
        EGDSButton(text = placement.button.text) { onClick(ClickEvent(placement.button.url)) }
    }
}
