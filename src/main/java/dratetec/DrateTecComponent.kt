package dratetec

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import sharedui.SectionCard as ModuleContainer
import optionals.ValueHolder
import app.content.ContextInput
import inputs.StrategicPartnershipBannerInput
import cachepolicy.QueryOptions
import scopes.navigator as requireNavigateHandler
import query.StrategicPartnershipBannerQuery
import app.graphql.Response2 as DataResult
import app.providers.useContext as defaultContextInput
import app.providers.sharedUIViewModel
import java.util.UUID

/**
 *  DrateTecComponent - Support Fetching and rendering Banner data.
 *
 * @param contextInput the context used for the query
 * @param drateTecQueryInput selects the desired Query parameters
 * @param cacheStrategy the cache strategy used for this query
 * @param fetchStrategy the fetch strategy used for this query
 * @param overrideModuleFilter the module filter
 * @param isActive when set to false, the call will not be active.
 * @param errorContent Content displayed when the query fails.
 * @param logTag used for debugging purpose
 * @param rateLimiterKey sets the rate limit data
 * @param bottomSheetProvider provides the bottom sheet used by the banner
 * @param config configuration of the banner
 * @param content optional composable passed on to the banner
 * @param interaction called with the interactions of the banner
 */
@Suppress("LongMethod", "UnusedPrivateMember")
@Composable
public fun DrateTecComponent(
    contextInput: ContextInput = defaultContextInput(),
    drateTecQueryInput: ValueHolder<StrategicPartnershipBannerInput> = ValueHolder.absent(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    overrideModuleFilter: QueryOptions = QueryOptions.BatchingDefault,
    isActive: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    logTag: String = "DrateTecComponent",
    rateLimiterKey: String = rememberSaveable { UUID.randomUUID().toString() },
    bottomSheetProvider: BottomSheetProvider,
    modifier: Modifier,
    config: BannerConfig,
    content: (@Composable () -> Unit)?,
    interaction: (BannerInteraction) -> Unit,
) {
    val navigator = requireNavigateHandler()

    // Set when the query is (re)built in this composition
    var isNewQuery = false
    // The query is rebuilt only when the context or input changes. isNewQuery is true only in the
    // composition where that rebuild runs.
    val cferQuery = remember(contextInput, drateTecQueryInput) {
        isNewQuery = true
        StrategicPartnershipBannerQuery(
            contextInput,
            drateTecQueryInput
        )
    }

    val bannerController = sharedUIViewModel<StrategicPartnershipBannerQuery.Data>(
        options = overrideModuleFilter,
        allowPartialSuccess = false,
        enableAutoPersistedQueries = isActive,
        key = rateLimiterKey,
    )

    // Keyed on the query and isActive, so a rebuilt query cancels the previous fetch and starts a new one.
    // Failed fetches are not retried.
    LaunchedEffect(cferQuery, isActive) {
        if (isActive) {
            bannerController.fetchQueryWithMetadata(
                query = cferQuery,
                cacheStrategy = cacheStrategy,
                fetchStrategy = fetchStrategy,
                isForced = false,
                viewMetaData = navigator,
            )
        }
    }

    // A freshly built query starts out as loading instead of showing the previous state
    val bannerResult = if (isNewQuery) {
        // Each branch is its own composition group with its own collector. A rebuilt query
        // therefore shows loading first, and the next composition collects from the current state.
        bannerController.state.collectAsStateWithLifecycle(DataResult.Loading(null))
    } else {
        bannerController.state.collectAsStateWithLifecycle()
    }
    val result = bannerResult.value

    ModuleContainer(modifier, true, logTag, state = bannerResult) { contentModifier, _ ->
        BlendBannerContent(
            bannerResult,
            bottomSheetProvider,
            contentModifier,
            config,
            content,
            interaction,
        )
    }

    // Skipped in the composition that rebuilt the query, so an error from the previous query is
    // not shown for the new one.
    if (!isNewQuery && result is DataResult.Error<*>) {
        errorContent(result.throwable)
    }
}
