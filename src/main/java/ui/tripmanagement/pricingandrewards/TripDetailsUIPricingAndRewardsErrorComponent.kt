/*
 * Shows either the module's refreshable error message or the caller's error content.
 */
package ui.tripmanagement.pricingandrewards

import androidx.compose.runtime.Composable
import errors.RefreshableErrorMessage
import modules.ModuleLevel

@Composable
internal fun TripDetailsUIPricingAndRewardsErrorComponent(
    moduleLevel: ModuleLevel? = null,
    hasError: Boolean = false,
    error: Throwable? = null,
    errorContent: @Composable (Throwable) -> Unit = { _ ->  },
    onRefreshButtonClick: () -> Unit
) {
    // With hasError false and no moduleLevel, nothing is drawn. With hasError true and no error,
    // errorContent receives a Throwable made from moduleLevel's message, which may be null.
    if (!hasError) {
        moduleLevel?.let {
            RefreshableErrorMessage(
                it.message,
                it.description,
                it.button.text,
                onRefreshButtonClick
            )
        }
    } else {
        errorContent(error ?: Throwable(moduleLevel?.message, null))
    }
}
