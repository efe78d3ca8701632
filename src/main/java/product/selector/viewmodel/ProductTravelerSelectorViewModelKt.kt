/*
 * Gets the AncillaryRequest view model for the current ViewModelStoreOwner under a fixed key,
 * building it through a factory that passes in the tracking object from LocalTrackingProvider.
 */
package product.selector.viewmodel

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import app.providers.LocalTrackingProvider

import app.viewmodel.ViewModelFactory

@Composable
fun createTravelerSelectorViewModel(): AncillaryRequest {
    val tracking = LocalTrackingProvider.current.tracking

    val factory = ViewModelFactory {
        return@ViewModelFactory AncillaryRequest(
            tracking = tracking
        )
    }

    // Throws with this message when the composition has no ViewModelStoreOwner.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    // Uses the owner's default creation extras when it offers them, otherwise
    // CreationExtras.Empty.
    val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }

    // The fixed key makes repeated calls under the same owner return one instance.
    return viewModel(
        modelClass = AncillaryRequest::class,
        viewModelStoreOwner = viewModelStoreOwner,
        key = "ProductTravelerSelectorViewModel",
        factory = factory,
        extras = extras
    )
}
