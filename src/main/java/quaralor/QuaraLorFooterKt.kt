/*
 * Lays out the review footer as a column holding the price-summary continue button, a token-sized
 * spacer and the footer message. Clicks on the button go straight to onClickContinue. The button's
 * semantics are merged so accessibility services read it as a single button.
 */
package quaralor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import buttons.ButtonType
import buttons.TextSize
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens
import fragments.Action
import fragments.ReviewFooterData
import pricesummary.PriceSummaryUtils
import textstyles.TextTheme

@Composable
fun QuaraLorFooter(
    modifier: Modifier = Modifier,
    data: ReviewFooterData,
    onClickContinue: (Action) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.k(),
        horizontalAlignment = Alignment.g()
    ) {
        PriceSummaryUtils.PriceSummaryButton(
            modifier = Modifier.testTag("QuaraLorContinueButton").semantics(mergeDescendants = true) {
                contentDescription = PriceSummaryUtils.label(data.footer.priceSummary.button.buttonData)
                    ?: (data.footer.priceSummary.button.buttonData.label?.text.orEmpty() + data.message)
                role = Role.Button
            },
            priceSummaryFooterData = data.footer.priceSummary,
            buttonSize = ButtonType.ButtonSize(TextSize.LARGE),
            onClickContinue = onClickContinue
        )

        // The spacer's height comes from the A5 design token.
        Spacer(modifier = Modifier.height(DesignTokens.A5()))

        Text(text = data.message, style = TextTheme.Standard())
    }
}
