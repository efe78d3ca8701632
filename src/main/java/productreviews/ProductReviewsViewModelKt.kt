/*
 * Builds a ProductReviewsViewModel2 from values taken from the Compose providers, then asks d_2.c
 * for the instance under the fixed key "ProductReviewsViewModel" on the current store owner,
 * passing a factory around the remembered creator and the owner's creation extras.
 */
package productreviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import batching.QueryOptions
import g5.a_2
import h5.b_2
import h5.d_2
import app.providers.SharedProviders
import app.providers.SharedUIUtils
import tracking.SnackbarStateKt
import app.viewmodel.ViewModelFactory

@Composable
public fun createProductReviewsViewModel(batching: QueryOptions, enabled: Boolean = false): ProductReviewsViewModel2 {
  val store = SharedProviders.commonComponent.current.create().build()
  val tracking = SnackbarStateKt.trackingFrom((SharedProviders.trackingProvider.current))
  val contextInput = SharedUIUtils.contextInput()
  val experimentProvider = SharedProviders.experimentProvider.current

  // The creator is kept across recompositions until one of its inputs changes.
  val createViewModel = remember(store, contextInput, batching, tracking, enabled, experimentProvider) {
    {
      ProductReviewsViewModel2(
        store, contextInput, batching,
        tracking = tracking, enabled = enabled, experimentProvider = experimentProvider
      )
    }
  }
  // The factory only calls the remembered lambda, so any construction happens with the inputs
  // captured there.
  val viewModelFactory = ViewModelFactory(createViewModel)
  // A missing owner stops composition with IllegalStateException.
  val viewModelStoreOwner = b_2.c
    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
  // Owners that provide default creation extras pass them on; any other owner gets a_2.b_2.c.
  val defaultViewModelCreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory)
    (viewModelStoreOwner as HasDefaultViewModelProviderFactory).getDefaultViewModelCreationExtras()
  else a_2.b_2.c
  val viewModel = d_2.c(
    ProductReviewsViewModel2::class,
    viewModelStoreOwner,
    "ProductReviewsViewModel",
    viewModelFactory,
    defaultViewModelCreationExtras,
  )

  return viewModel
}
