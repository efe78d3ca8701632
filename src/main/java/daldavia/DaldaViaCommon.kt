package daldavia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.content.AttachRecInput
import app.providers.SharedUIUtils
import app.recommendations.DaldaViaQuery
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import optionals.AttachRecInputMapper
import scopes.Navigator
import calnovan.viewmodel.QueryController
import java.util.UUID

object DaldaViaCommon {

    @Composable
    fun FetchDaldaViaQueryData(
        tripId: String,
        attachRecInput: AttachRecInput,
        cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
        fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
        options: QueryOptions = QueryOptions.BatchingDefault.DEFAULT,
        viewModelKey: String,
        queryId: String = UUID.randomUUID().toString(),
        navigator: Navigator? = null
    ) {
        // Rebuilt on every composition, but the effect only restarts when queryId changes, so a
        // new tripId or input is fetched only if a new queryId comes with it.
        val query =
            DaldaViaQuery(
                contextInput = SharedUIUtils.createContextInputProvider().contextInput(),
                tripId = tripId,
                input = AttachRecInputMapper.map(attachRecInput)
            )

        val queryController =
            getAttachRecSharedUIVM(
                viewModelKey = viewModelKey,
                options = options
            )

        // Re-fetches whenever a new query id is supplied.
        LaunchedEffect(queryId) {
            queryController.fetchQueryWithMetadata(
                query = query,
                cacheStrategy = cacheStrategy,
                fetchStrategy = fetchStrategy,
                optIn = true,
                contextNav = navigator
            )
        }
    }


    @Composable
    fun getAttachRecSharedUIVM(
        viewModelKey: String,
        options: QueryOptions = QueryOptions.BatchingDefault.DEFAULT
    ): QueryController<DaldaViaQuery.DaldaViaResult> {
        return SharedUIUtils.sharedUIBatchingStateViewModel(
            options = options,
            key = viewModelKey,
            isAuthenticationNeeded = false,
            shouldRestore = false
        )
    }
}
