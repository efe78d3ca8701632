/*
 * Renders a card issuer's logo as a remote image, picking the dark or light logo from the system
 * theme, and draws nothing when no issuer data is given. The image fills the width inside
 * token-based padding, keeps its aspect ratio with CONTAIN scaling, and carries a test tag for UI
 * tests.
 */
package creditcard.faq

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.tokens.DesignTokens

import graphql.CreditCardFAQSectionQuery
import imagemodel.ImageContentMode
import imagemodel.ImageType

@Composable
fun CardIssuerLogo(cardIssuer: CreditCardFAQSectionQuery.CardIssuerData?) {
    if (cardIssuer == null) return

    val image = if (isSystemInDarkTheme()) {
        cardIssuer.darkLogo.image
    } else {
        cardIssuer.lightLogo.image
    }
    // The height equals the primary spacing token, so the logo is scaled down to fit a strip of
    // that size.
    val issuerLogoModifier = Modifier
        .fillMaxWidth()
        .padding(top = DesignTokens.spacingPrimary, bottom = DesignTokens.spacingSecondary)
        .height(DesignTokens.spacingPrimary)
        .testTag("pillarPageFAQCardIssuerLogo")
    EGDSImage(
        imageType = ImageType.Remote(image.url, false),
        modifier = issuerLogoModifier,
        contentDescription = image.description,
        contentMode = ImageContentMode.CONTAIN,
    )
}
