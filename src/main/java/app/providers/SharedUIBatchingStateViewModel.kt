package app.providers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import cachepolicy.QueryOptions
import calnovan.viewmodel.QueryController
import com.apollographql.apollo3.api.Query

/**
 * The batching form of [sharedUIViewModel]: a query controller kept in the current ViewModelStore
 * under [key], whose queries go out in the [batching] batch. A section builds its query, hands it to
 * the controller's fetchQueryWithMetadata and collects the controller's state.
 */
@Composable
inline fun <reified D : Query.Data> sharedUIBatchingStateViewModel(
    batching: QueryOptions = QueryOptions.BatchingDefault,
    allowPartialSuccess: Boolean = false,
    enableAutoPersistedQueries: Boolean = true,
    key: String = rememberSaveable { newBatchingViewModelStateKey() }
): QueryController<D> {
    return sharedUIViewModel(batching, allowPartialSuccess, enableAutoPersistedQueries, key)
}
