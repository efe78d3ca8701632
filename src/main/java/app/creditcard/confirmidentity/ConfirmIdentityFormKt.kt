/*
 * Lays out the identity-confirmation form as one column aligned to the top and start. It shows the
 * title, then the descriptions, each followed by bottom padding taken from the spacing tokens, and
 * then an optional security code field. Test tags on the column and on the field let UI tests find
 * them.
 */
package app.creditcard.confirmidentity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.tokens.SpacingTokens
import creditcard.CreditCardPlainTextData
import app.prefill.ConfirmIdentityDescriptions
import app.prefill.ConfirmIdentityTitle
import app.securitycode.SecurityCodeInput
import app.textinput.SecurityCodeTextInput

@Composable
fun ConfirmIdentityForm(
    modifier: Modifier = Modifier,
    title: String,
    descriptions: List<CreditCardPlainTextData>,
    securityCodeInput: SecurityCodeInput?,
) {
    Column(
        modifier = modifier.testTag("confirmIdentityForm"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ConfirmIdentityTitle(
            Modifier.padding(bottom = SpacingTokens.titleSpacing),
            title,
        )
        ConfirmIdentityDescriptions(
            Modifier.padding(bottom = SpacingTokens.descriptionsSpacing),
            descriptions,
        )
        // When no security code input is given, the form shows only the title and descriptions,
        // and the confirmIdentitySecurityCodeTextInput tag is absent.
        if (securityCodeInput != null) {
            SecurityCodeTextInput(
                Modifier.testTag("confirmIdentitySecurityCodeTextInput"),
                securityCodeInput,
            )
        }
    }
}
