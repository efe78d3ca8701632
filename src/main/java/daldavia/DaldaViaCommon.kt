/*
 * Builds a DaldaViaQuery for a trip and starts its fetch from Compose. FetchDaldaViaQueryData gets
 * a QueryController through getAttachRecSharedUIVM and launches the fetch in an effect. Nothing is
 * returned, so results stay with the controller obtained for viewModelKey.
 */
package daldavia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import graphqltypes.AttachRecInputData as AttachRecInput
import app.providers.createContextInputProvider
import app.providers.sharedUIViewModel
import app.recommendations.DaldaViaQuery
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import optionals.AttachRecInputMapper
import scopes.Navigator
import calnovan.viewmodel.QueryController
import java.util.UUID

object DaldaViaCommon {

    /**
     * The default queryId is remembered, so it stays fixed across recompositions. The fetch starts
     * once unless the caller passes a new id.
     */
    @Composable
    fun FetchDaldaViaQueryData(
        tripId: String,
        attachRecInput: AttachRecInput,
        cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
        fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
        options: QueryOptions = QueryOptions.BatchingDefault,
        viewModelKey: String,
        queryId: String = remember { UUID.randomUUID().toString() },
        navigator: Navigator? = null
    ) {
        // The query is rebuilt on every recomposition, but the running effect keeps the one it
        // captured. A changed tripId alone does not start a new fetch.
        val query =
            DaldaViaQuery(
                contextInput = createContextInputProvider().contextInput(),
                tripId = tripId,
                input = AttachRecInputMapper.present(attachRecInput)
            )

        val queryController =
            getAttachRecSharedUIVM(
                viewModelKey = viewModelKey,
                options = options
            )

        // Re-fetches whenever a new query id is supplied.
        LaunchedEffect(queryId) {
            // Every launch is forced, and navigator, possibly null, goes along as view metadata.
            queryController.fetchQueryWithMetadata(
                query = query,
                cacheStrategy = cacheStrategy,
                fetchStrategy = fetchStrategy,
                isForced = true,
                viewMetaData = navigator
            )
        }
    }


    @Composable
    fun getAttachRecSharedUIVM(
        viewModelKey: String,
        options: QueryOptions = QueryOptions.BatchingDefault
    ): QueryController<DaldaViaQuery.DaldaViaResult> {
        // Partial success and automatic persisted queries are both turned off for this controller.
        return sharedUIViewModel(
            options = options,
            key = viewModelKey,
            allowPartialSuccess = false,
            enableAutoPersistedQueries = false
        )
    }
}
