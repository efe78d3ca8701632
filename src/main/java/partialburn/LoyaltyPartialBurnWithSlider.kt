package partialburn

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.apollographql.apollo3.api.Optional
import loyaltyquery.LoyaltyBurnQuery
import kotlin.math.roundToInt

/**
 * Part of the loyalty cash on the booking, chosen on a slider (its range and step): the amount
 * shows as the slider moves and goes to the server when it is let go; [onPartialBurnChanged] hears
 * whether some is used once the server answered, and a change it did not take puts the slider back.
 */
@Composable
fun LoyaltyPartialBurnWithSlider(
    loyaltyBurnResponse: LoyaltyBurnQuery.LoyaltyBurn,
    checkoutSessionId: Optional<String>,
    partialBurnViewModel: LoyaltyPartialBurnViewModel,
    onPartialBurnChanged: (Boolean) -> Unit,
) {
    val burn = loyaltyBurnResponse.content.partialBurn?.loyaltyPartialBurn ?: return
    val slider = burn.pointsSlider ?: return
    var amount by remember(burn) { mutableFloatStateOf(burn.appliedCash.toFloat()) }
    val steps = if (slider.step > 0) (((slider.max - slider.min) / slider.step).roundToInt() - 1).coerceAtLeast(0) else 0
    Column(Modifier.padding(12.dp).testTag("LoyaltyPartialBurnWithSlider")) {
        Text(loyaltyBurnResponse.heading)
        Text("${burn.currencyCode} ${"%.2f".format(amount)} of ${"%.2f".format(burn.availableCash)} used")
        Slider(
            value = amount,
            onValueChange = { amount = it },
            valueRange = slider.min.toFloat()..slider.max.toFloat(),
            steps = steps,
            onValueChangeFinished = {
                partialBurnViewModel.applyAmount(checkoutSessionId.getOrNull().orEmpty(), amount.toDouble()) { used ->
                    amount = (partialBurnViewModel.appliedCash.value ?: burn.appliedCash).toFloat()
                    onPartialBurnChanged(used)
                }
            },
        )
    }
}
