/*
 * Renders a rewards banner section: it builds a BannerViewModel from the page and context inputs,
 * fetches it through a shared batching query controller and shows the resulting Response2 state
 * inside a SectionCard. The view model is remembered on its six context inputs, and a new one
 * triggers the first fetch in LaunchedEffect. The retry callback handed to the content reruns the
 * same fetch marked as a retry, and errorContent appears beside the card only for errors on a
 * reused view model.
 */
package app.rewards.tripattach

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import banner.BannerViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.ContextInput2
import notificationmodel.LineOfBusiness2
import notificationmodel.NotificationLocation
import notificationmodel.OptionalContext
import notificationmodel.PageLocation
import optionals.ValueHolder
import providers.defaultContextInput
import providers.sharedUIBatchingStateViewModel
import calnovan.viewmodel.QueryController
import app.graphql.Response2
import scopes.AppNavigator
import scopes.rememberNavigator
import sharedui.SectionCard
import viewmodel.FetchCallback
import java.util.UUID

@Composable
public fun RewardsGalneZo(
  context: ContextInput2 = defaultContextInput(),
  pageLocation: PageLocation,
  lineOfBusiness: LineOfBusiness2,
  notificationLocation: NotificationLocation,
  optionalContext: OptionalContext,
  contextValue: ValueHolder<String> = ValueHolder.Empty,
  cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
  queryOptions: QueryOptions = QueryOptions.Default,
  refresh: Boolean = true,
  errorContent: @Composable (Throwable) -> Unit = { },
  title: String = "RewardsGalneZo",
  subtitle: String = rememberSaveable { UUID.randomUUID().toString() },
  modifier: Modifier,
  onLinkClick: (String) -> Unit,
  loadingSkeleton: @Composable () -> Unit,
  fallbackBanner: @Composable (Response2<BannerViewModel.QueryItem>, Modifier, (String) -> Unit) -> Unit): Unit {
  val navigator: AppNavigator = rememberNavigator()
  // Set when the view model is created in this composition rather than reused
  var isNewViewModel = false
  // A change to any of these six inputs creates a new view model, which restarts the
  // LaunchedEffect below and makes state collection start again from Loading.
  val viewModel: BannerViewModel = remember(context, pageLocation, lineOfBusiness,
      notificationLocation, optionalContext, contextValue) {
    isNewViewModel = true
    BannerViewModel(context=context, pageLocation=pageLocation,
        lineOfBusiness=lineOfBusiness, notificationLocation=notificationLocation,
        optionalContext=optionalContext, contextValue=contextValue)
  }

  // The subtitle serves as the content id. By default it is a random UUID kept by
  // rememberSaveable, so the id stays the same across configuration changes at this call site.
  val queryController: QueryController<BannerViewModel.QueryItem> = sharedUIBatchingStateViewModel(options=queryOptions,
      resetOnGoto=false, refresh=refresh, contentId=subtitle,)
  // This effect is keyed only on the view model, so changing cacheStrategy or fetchStrategy alone
  // does not refetch; a new value is used on the next retry.
  LaunchedEffect(key1=viewModel) {
    queryController.fetchQueryWithMetadata(queryViewModel=viewModel,
        cacheStrategy=cacheStrategy, fetchStrategy=fetchStrategy, isRetry=false,
        navigator=navigator,)
  }
  val retry: FetchCallback = remember(viewModel, queryController, cacheStrategy,
      fetchStrategy) {
    object : FetchCallback {
      /**
       * An explicit strategy shadows the remembered fetchStrategy, so a caller can retry with, for
       * example, NETWORK_ONLY.
       */
      override fun invoke(fetchStrategy: FetchStrategy) {
        queryController.fetchQueryWithMetadata(queryViewModel=viewModel,
            cacheStrategy=cacheStrategy, fetchStrategy=fetchStrategy, isRetry=true,
            navigator=navigator,)
      }

      /**
       * With no argument, the retry reuses the fetchStrategy captured when this callback was
       * remembered.
       */
      override fun invoke() {
        queryController.fetchQueryWithMetadata(queryViewModel=viewModel,
            cacheStrategy=cacheStrategy, fetchStrategy=fetchStrategy, isRetry=true,
            navigator=navigator,)
      }
    }
  }
  // A freshly created view model starts from a loading state instead of the last known value
  val stateHolder = if (isNewViewModel) {
    queryController.getState().collectAsStateWithLifecycle(initialValue=Response2.Loading(null))
  } else {
    queryController.getState().collectAsStateWithLifecycle()
  }
  val state: Response2<BannerViewModel.QueryItem> = stateHolder.value

  SectionCard(modifier,
      true,
      title,
      state=stateHolder) { modifier, _ ->
    RewardsGalneZoContent(state, modifier, retry, onLinkClick, loadingSkeleton,
        fallbackBanner)
  }
  val value: Response2<BannerViewModel.QueryItem> = state
  when {
    // Errors are reported only for a reused view model; on the composition that creates it,
    // errorContent is skipped even if the collected state is already an Error.
    !isNewViewModel && value is Response2.Error ->  {
      errorContent(value.throwable)
    }
  }
}
