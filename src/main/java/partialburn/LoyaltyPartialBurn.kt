package partialburn

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.apollographql.apollo3.api.Optional
import loyaltyquery.LoyaltyBurnQuery

/**
 * Part of the loyalty cash on the booking, without a slider: the cash used and the cash the
 * traveller has, and a switch that uses all of it or none; [onPartialBurnChanged] hears whether some
 * is used once the server answered.
 */
@Composable
fun LoyaltyPartialBurn(
    loyaltyBurnResponse: LoyaltyBurnQuery.LoyaltyBurn,
    checkoutSessionId: Optional<String>,
    partialBurnViewModel: LoyaltyPartialBurnViewModel,
    onPartialBurnChanged: (Boolean) -> Unit,
) {
    val burn = loyaltyBurnResponse.content.partialBurn?.loyaltyPartialBurn ?: return
    val applied by partialBurnViewModel.appliedCash.collectAsStateWithLifecycle()
    val used = applied ?: burn.appliedCash
    Column(Modifier.padding(12.dp).testTag("LoyaltyPartialBurn")) {
        Text(loyaltyBurnResponse.heading)
        Text("${burn.currencyCode} ${"%.2f".format(used)} of ${"%.2f".format(burn.availableCash)} used")
        Switch(
            checked = used > 0,
            onCheckedChange = { on ->
                partialBurnViewModel.applyAmount(checkoutSessionId.getOrNull().orEmpty(), if (on) burn.availableCash else 0.0, onPartialBurnChanged)
            },
        )
    }
}
