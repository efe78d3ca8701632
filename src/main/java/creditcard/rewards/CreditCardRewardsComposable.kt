/*
 * Renders the credit card rewards section from a query result held in Compose state. On each
 * composition it first passes the current result and the fetch callback to ModernQueryLifecycle.
 * It then shows rewards content only for a successful result.
 */
package creditcard.rewards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.checkout.signal.NoOpFetchCallback as DefaultFetchCallback
import interaction.ClickEvent
import callbacks.FetchCallback
import queries.CreditCardRewardsActivityQuery
import querylifecycle.LifecycleComponent
import querylifecycle.ModernQueryLifecycle
import app.graphql.Response2 as DataResult

@Composable
fun CreditCardRewards(modifier: Modifier = Modifier, state: State<DataResult<CreditCardRewardsActivityQuery.Data>>, ancillaryRequest: FetchCallback = DefaultFetchCallback, onClick: (ClickEvent) -> Unit) {
    ModernQueryLifecycle(query = LifecycleComponent.CREDIT_CARD_REWARDS_ACTIVITY, queryResult = state.value, ancillaryRequest = ancillaryRequest)
    val value = state.value
    when (value) {
        is DataResult.Success ->  {
            state.value.data?.creditCardRewardsActivity?.let {
                PriceSummaryAction(modifier = modifier, summary = it, onClick = onClick)
            }
        }
        is DataResult.Loading ->  {
        }
        is DataResult.Error ->  {
        }
    }
}
