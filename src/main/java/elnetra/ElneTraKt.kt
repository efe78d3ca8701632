/*
 * Shows a section card whose content comes from a shared query controller. The three inputs are
 * wrapped into a DataResult request, which is fetched whenever it is rebuilt. The controller's
 * state is then collected and passed, with a refetch callback, to PageNavigator.ElneTra. A local
 * queryChanged flag, set only in a composition that rebuilt the request, decides whether
 * collection starts from loading and whether errors are reported.
 */
package elnetra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput2
import app.content.UniversalProfileClientInfo
import app.content.UniversalProfileContext
import app.graphql.Response2.ErrorResponse
import app.graphql.Response2.LoadingResponse
import app.providers.sharedUIViewModel
import app.providers.useContext
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import handlers.SecondaryActionHandler
import scopes.CoroutineScopeProvider
import scopes.Navigator
import sharedui.SectionCard
import sp.DataResult
import java.util.UUID

@Composable
public fun ElneTra(
  contextInput: ContextInput2 = useContext(),
  universalProfileContext: UniversalProfileContext,
  universalProfileClientInfo: UniversalProfileClientInfo,
  cacheStrategy: CacheStrategy = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
  queryOptions: QueryOptions = QueryOptions.BatchingDefault,
  refresh: Boolean = true,
  onError: @Composable (Throwable) -> Unit = {},
  title: String = "ElneTra",
  queryKey: String = rememberSaveable { UUID.randomUUID().toString() },
  actionHandler: ActionHandler2,
  secondaryActionHandler: SecondaryActionHandler?,
) {
  val navigator: Navigator = CoroutineScopeProvider.currentNavigator
  // Set when the query inputs changed, so the state is collected starting from loading
  var queryChanged = false
  // The lambda runs only on first composition or when any of the three inputs differs, so
  // queryChanged is true only in that composition.
  val dataInput = remember(key1 = contextInput, universalProfileContext, universalProfileClientInfo
      ) {
    queryChanged = true
    DataResult(
        contextInput,
        universalProfileContext,
        universalProfileClientInfo
    )
  }
  val queryController =
      sharedUIViewModel<DataResult.Data>(queryOptions, allowPartialSuccess = false, enableAutoPersistedQueries =
      refresh, key = queryKey)
  // Keyed on dataInput, this effect relaunches only when the request is rebuilt, not on every
  // recomposition.
  LaunchedEffect(dataInput) {
      queryController.fetchQueryWithMetadata(dataInput, cacheStrategy, fetchStrategy, false,
          navigator)
    }
  // The callback is rebuilt whenever the request or strategies change, so a refetch never uses
  // stale inputs. The one-argument overload uses the caller's strategy instead of fetchStrategy.
  val fetchCallback = remember(queryController, dataInput, cacheStrategy, fetchStrategy) {
    object : FetchCallback {
      override fun invoke(fetchStrategy: FetchStrategy) {
        queryController.fetchQueryWithMetadata(dataInput, cacheStrategy, fetchStrategy,true, navigator)
      }

      override fun invoke() {
        queryController.fetchQueryWithMetadata(dataInput, cacheStrategy, fetchStrategy,true, navigator)
      }
    }
  }

  // After an input change, collection starts from LoadingResponse(null) instead of the
  // controller's current state.
  val controllerState = if(queryChanged) queryController.state.collectAsStateWithLifecycle(LoadingResponse(null)) else
      queryController.state.collectAsStateWithLifecycle()


  val uiState = controllerState.value

  SectionCard(
    enabled = true,
    title = title,
    state = controllerState
  ){ _, _  ->
    PageNavigator.ElneTra(
      controllerState,
      actionHandler,
      fetchCallback,
      secondaryActionHandler
    )
  }


  // onError is skipped in the composition that rebuilt the request. On later recompositions it is
  // called while the state is an ErrorResponse.
  if(!queryChanged && uiState is ErrorResponse) {
    onError(uiState.throwable)
  }
}
