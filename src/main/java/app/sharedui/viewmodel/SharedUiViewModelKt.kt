/*
 * Composable entry point that obtains a SharedUiViewModel scoped to the current
 * ViewModelStoreOwner under a string key. The factory that creates it pulls the GraphQL store from
 * the common component and passes through the batching and flag arguments. Callers receive it
 * typed only as QueryController.
 */
package app.sharedui.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.providers.SharedProviders
import cachepolicy.QueryOptions
import com.apollographql.apollo3.api.Query
import calnovan.viewmodel.QueryController

@Composable
fun <D : Query.Data> rememberSharedUiViewModel(
    batching: QueryOptions = QueryOptions.BatchingDefault,
    allowPartialSuccess: Boolean = false,
    enableAutoPersistedQueries: Boolean = true,
    key: String = rememberSaveable { randomUuid() },
): QueryController<D> {
    // An empty key is replaced by a random UUID held through rememberSaveable, so the key passed
    // to the provider is never empty; like the default key, it survives recreation.
    val `_key` = if (key.isEmpty()) rememberSaveable { randomUuidString() } else key
    val apiService = SharedProviders.commonComponent.current.create()
    // Fails with the given message when no owner is in the composition, since the view model
    // cannot be scoped without one.
    val viewModelOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Owners with a default factory supply their own creation extras; any other owner gets empty
    // extras.
    val extras = if (viewModelOwner is HasDefaultViewModelProviderFactory) {
        viewModelOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    val viewModel =
        androidx.lifecycle.viewmodel.compose.viewModel(SharedUiViewModel::class, viewModelOwner, `_key`, object : ViewModelProvider.Factory {
            // The provider calls this only when no view model exists yet under this key for the
            // owner, so changed batching or flag arguments do not reach an existing instance.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SharedUiViewModel<D>(
                    sharedUIRepo = apiService.sharedUIRepo(),
                    batching = batching,
                    allowPartialSuccess = allowPartialSuccess,
                    enableAutoPersistedQueries = enableAutoPersistedQueries,
                ) as T
            }
        }, extras)
    return viewModel as QueryController<D>
}

@Suppress("NOTHING_TO_INLINE")
private inline fun randomUuid(): String {
    return java.util.UUID.randomUUID().toString()
}

@Suppress("NOTHING_TO_INLINE")
private inline fun randomUuidString(): String {
    return java.util.UUID.randomUUID().toString()
}
