/*
 * Shows an account-linking panel inside a sheet. AffiliateAccountPresence builds a button config
 * whose content centres AccountPresenceInfoView (icon, title and subtitle) and pins a primary
 * button to the bottom, then passes that config to Content. The caller's doAction runs when the
 * sheet closes, when the config's action fires and when the button is clicked. Every tracking call
 * here uses the label "Account Linking Panel" and a tracker taken from trackingProvider.current
 * while composing.
 */
package affiliate2

import analytics.trackAction
import analytics.trackClose
import analytics.trackImpression
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import button.ButtonAttributes
import button.ButtonSize
import button.ButtonType
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.Heading
import com.renvarix.egds.components.core.composables.HeadingContent
import com.renvarix.egds.components.core.composables.Icon
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens
import graphql.AccountPresenceData
import icons.IconSize
import icons.IconTint
import providers.trackingProvider
import resources.iconResourceId
import sheet.Content
import sheetconfig.ButtonComponents
import tracking.trackingOf
import typography.HeadingStyle
import typography.TextTheme
import typography.TextWeight

@Composable
fun AccountPresenceInfoView(
    data: AccountPresenceData
) {
    // The token is put into a resource name, so the token "lock" is looked up as "icon__lock".
    val icon = data.icon.graphic.token
    val title = data.title
    val subtitle = data.subtitle
    Column(
        verticalArrangement = Arrangement.spacedBy(DesignTokens.infoSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
    ) {
        // The icon is looked up among the app's resources by its token name
        val iconPainter = iconResourceId("icon__${icon}")?.let { painterResource(it) }
        // If no resource matches, the lookup gives null and the column shows only the heading and
        // subtitle.
        iconPainter?.let {
            Icon(
                it,
                IconSize.L,
                tint = IconTint.DEFAULT,
            )
        }

        Heading(
            modifier = Modifier.wrapContentSize(Alignment.Center),
            text = HeadingContent(title, textAlign = TextAlign.Center),
            style = HeadingStyle.Title,
        )

        Text(
            modifier = Modifier.padding(
                horizontal = DesignTokens.textPadding,
            ),
            text = subtitle,
            style = TextTheme.Body(TextWeight.NORMAL, textAlign = TextAlign.Center),
        )
    }
}

@Composable
fun AffiliateAccountPresence(
    data: AccountPresenceData,
    doAction : () -> Unit = {}
) {
    // The tracker is resolved once per composition and is captured by every callback below.
    val tracking = trackingOf(trackingProvider.current)
    val primaryText = data.cta.content.button.attributes.text
    // The config's action first runs the caller's action and then logs a close event with the
    // panel's analytics context.
    val dialogConfig = ButtonComponents.Config(
        doAction = {
            doAction() // Call a custom action
            trackClose(tracking, data.analytics.context, "Account Linking Panel")
        },
        dialogTitle = "",
        expanded = false,
        content = {
            LaunchedEffect(data.links) {
                // Because the effect is keyed on data.links, each link logs its impression once
                // when the content enters composition. The impressions are logged again only when
                // the list itself changes, not on every recomposition.
                data.links.forEach {
                    cta ->
                    trackImpression(tracking, cta.context, "Account Linking Panel")
                }
            }

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // Content inside sheet
                AccountPresenceInfoView(data)

                // The Box fills the sheet, so the info view stays centred while this button sits
                // on the bottom edge with padding around it.
                EGDSButton(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(DesignTokens.buttonPadding),
                    onClick = {
                        doAction()
                        data.cta.action.link.analytics?.let {
                            // An action event is logged only when the CTA link has analytics, but
                            // doAction runs either way.
                            link ->
                            trackAction(tracking, link, "Account Linking Panel")
                        }
                    },
                    attributes = ButtonAttributes(ButtonType.Primary(ButtonSize.LARGE), text = primaryText)
                )
            }
        }
    )

    // Closing the sheet calls doAction but logs no close event here; in this code only the
    // config's action calls trackClose.
    Content(
        onClose = {
            doAction() // Call a custom action
        },
        buttonConfig = dialogConfig,
        alwaysShowContent = false
    )
}
