/*
 * Shows the price alerts sheet, checked when the collected alert data reports a subscription. A
 * derived state reads that flag from the view model's lifecycle-aware state, and the dismiss and
 * cancel callbacks do nothing.
 */
package pricealerts.legacy

import alerts.LoadSource
import alerts.PriceAlertsSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.graphql.Response2

@Deprecated("")
@Composable
fun LodgingPriceAlertsBottomSheetLegacy(
    lodgingPriceAlertsViewModel: LodgingPriceAlertsViewModel,
) {
    val state = lodgingPriceAlertsViewModel.priceAlertsState.collectAsStateWithLifecycle()
    val isChecked = remember { derivedStateOf { state.isSubscribed() } }
    isChecked.getIsChecked().let {
        PriceAlertsSheet(
            isChecked = it,
            onDismiss = remember { {} },
            onCancel = remember { {} },
        )
    }
}

private fun State<Response2<LoadSource>>.unwrapState(): Response2<LoadSource> {
    return this.value
}

private fun State<Response2<LoadSource>>.isSubscribed(): Boolean {
    // Missing data and a null flag both count as not subscribed.
    return this.unwrapState().data?.isSubscribed == true
}

private fun State<Boolean>.getIsChecked(): Boolean {
    return this.value
}
