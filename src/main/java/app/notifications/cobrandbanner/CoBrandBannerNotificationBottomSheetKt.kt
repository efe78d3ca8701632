/*
 * Shows a co-brand banner notification in a section card, with its data loaded through a shared
 * batching controller. A BannerViewModel is remembered for the given context inputs. A remembered
 * suspend effect asks the controller to fetch that view model's query, and it is launched keyed on
 * the view model. The controller's state then feeds SectionCard and BottomSheetContent, and it
 * also decides whether errorContent is drawn.
 */
package app.notifications.cobrandbanner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput2
import app.content.LineOfBusiness2
import app.content.NotificationLocation
import app.content.OptionalContext
import app.content.PageLocation
import app.graphql.DataResult
import app.providers.SharedUIUtils
import banner.BannerViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import coroutines.CoroutineScope
import flowstate.collectAsState
import flowstate.collectCurrentState
import optionals.AttachRecInputMapper
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

@Composable
public fun CoBrandBannerNotificationBottomSheet(
    contextInput: ContextInput2? = SharedUIUtils.defaultContextInput(),
    pageLocation: PageLocation,
    lineOfBusiness: LineOfBusiness2,
    notificationLocation: NotificationLocation,
    optionalContext: OptionalContext,
    inputMapper: AttachRecInputMapper<String>? = AttachRecInputMapper.DefaultValueHolder.instance,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.BatchingDefault.instance,
    enabled: Boolean = true,
    errorContent: @Composable (throwable: Throwable?) -> Unit = SheetDefaults.instance.errorContent(),
    title: String = "CoBrandBannerNotificationBottomSheet",
    instanceId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    onClose: () -> Unit,
    isCoBrandBottomSheet: (isBottomSheet: Boolean) -> Unit,
): Unit {
    // The navigator is passed to the fetch and is also a key of the effect lambda, so a new
    // navigator rebuilds that lambda.
    val navigation = CoroutineScopeProvider.currentNavigator()
    // Set when the view model is created in this composition rather than restored from the slot table
    var isNewViewModel = false
    val viewModel = remember(
        contextInput,
        pageLocation,
        lineOfBusiness,
        notificationLocation,
        optionalContext,
        inputMapper,
    ) {
        // This runs only when remember computes a new value: on first composition, or after any of
        // the six keys changes.
        isNewViewModel = true
        BannerViewModel(contextInput, pageLocation, lineOfBusiness,
            notificationLocation, optionalContext, inputMapper
        )
    }
    val coroutinesController = SharedUIUtils.sharedUIBatchingStateViewModel(
        queryOptions,
        false, enabled, instanceId,
    )
    // Remembering the lambda keeps the same instance across recompositions until one of its
    // captured inputs changes.
    val effect: (suspend CoroutineScope.() -> Unit) = remember(
        coroutinesController,
        viewModel,
        cacheStrategy,
        fetchStrategy,
        navigation,
    ) {
        {
            coroutinesController.fetchQueryWithMetadata(viewModel,
                cacheStrategy, fetchStrategy, false, navigation)
        }
    }
    // Only a change of view model restarts the fetch. A new lambda alone, for example after
    // cacheStrategy changes, does not relaunch it.
    LaunchedEffect(key1 = viewModel, block = effect)
    // A new view model starts from LoadingResult(null), while a restored one reads the
    // controller's current state.
    val controller = if (isNewViewModel) {
        coroutinesController.state.collectAsState(DataResult.LoadingResult(null))
    } else {
        coroutinesController.state.collectCurrentState()
    }
    val value = controller.value
    val state = controller
    SectionCard(
        title = title,
        modifier = modifier,
        markerStyle = true,
        dataResultState = state,
    ) {
            contentModifier, _ ->
        BottomSheetContent(contentModifier, state, onClose, isCoBrandBottomSheet)
    }
    // errorContent is drawn only on the restored path.
    if (!isNewViewModel && value is DataResult.ErrorResult) {
        errorContent(value.throwable)
    }
}
