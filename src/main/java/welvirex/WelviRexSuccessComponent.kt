package welvirex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.providers.LocalTrackingProvider
import com.eg.zenlatro.trips.common.navigation.TripsNavigationAction
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import fragments.CardModel
import links.LinkTarget

/**
 * The trip details sign-in card: its primary text over its first secondary text and the button.
 * The card's impression is tracked once it shows; a tap on the button tracks the link's event and
 * asks [navAction] to open the link (outside the app for an external link).
 */
@Composable
fun WelviRexSuccessComponent(response: CardModel, navAction: (TripsNavigationAction) -> Unit, modifier: Modifier = Modifier) {
    val tracking = LocalTrackingProvider.current.tracking
    LaunchedEffect(response) {
        response.impressionsAnalyticsClickStreamEvent()?.let { tracking.track(it, response.impressionsAnalyticsServerPayload()) }
    }
    Column(modifier, verticalArrangement = Arrangement.spacedBy(DesignTokens.y5())) {
        response.primaryText()?.let { EGDSText(it, modifier = Modifier.testTag("WelviRexPrimary")) }
        response.secondaryText()?.let { EGDSText(it, modifier = Modifier.testTag("WelviRexSecondary")) }
        EGDSButton(
            modifier = Modifier.fillMaxWidth().testTag("WelviRexButton"),
            text = response.buttonText(),
            contentDescription = response.buttonAccessibility(),
            onClick = {
                response.linkActionClickStreamEvent()?.let { tracking.track(it, response.linkActionAnalyticsServerPayload()) }
                val link = response.tripDetailsUILinkAction()
                navAction(TripsNavigationAction.OpenUrl(link.value, link.target == LinkTarget.EXTERNAL))
            },
        )
    }
}
