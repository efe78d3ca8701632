/*
 * Renders a loyalty section from a response state. A loading state shows the placeholder, and an
 * error state renders nothing. A success state draws the adaptive root view for the card's root
 * key and tells the caller once for each new non-blank key.
 */
package mojo.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import app.graphql.Response2
import handlers.LoyaltyActionHandler
import loyalty.LoyaltyAdaptiveInterface

@Composable
fun MojoLoyaltyExperienceSection(
    state: State<Response2<LoyaltyActionHandler.LoyaltyData>>,
    loyaltyAdaptiveInterface: LoyaltyAdaptiveInterface,
    loadingContent: @Composable () -> Unit = MojoLoyaltyExperienceSingletons.loyaltyExperienceLambda,
    onLoyaltyLoaded: () -> Unit = {},
) {
    when (val pagingState = state.value) {
        is Response2.SuccessResponse -> {
            val mojoRootKey = pagingState.data.card?.mojoRootKey
            // Keyed on the root key, so the callback runs when the key first appears or changes,
            // not on every recomposition.
            LaunchedEffect(mojoRootKey) {
                if (!mojoRootKey.isNullOrBlank()) {
                    onLoyaltyLoaded()
                }
            }

            mojoRootKey?.let { loyaltyAdaptiveInterface.mojoRootView(it)() }
        }
        is Response2.ErrorResponse -> Unit
        is Response2.LoadingResponse -> {
            loadingContent()}
    }
}
