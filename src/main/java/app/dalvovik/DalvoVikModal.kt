/*
 * A Composable that builds a request from a component id and context, fetches it through a shared
 * batching view model, and shows the result inside a section card. The request is remembered per
 * context and id. A launched effect keyed on that request starts the first fetch, and a remembered
 * callback lets the content refetch later. One state read is passed to both the card and the
 * content, and the error view appears only for a request kept from an earlier composition.
 */
package app.dalvovik

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ContextInput
import app.graphql.queryresult.Response
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import e5.a_2
import interactions.Interaction
import java.util.UUID
import requests.AncillaryRequest
import scopes.LocalCoroutineScope
import sharedui.SectionCard
import skeleton.DataResult

/**
 * The default componentInstanceCacheKey comes from rememberSaveable, so it stays the same across
 * recompositions and saved-state restores of this call site.
 */
@Composable
fun DalvoVikModal(
  contextInput: ContextInput? = SharedUIUtils.rememberContextInput(),
  dalvoVikId: String,
  cacheStrategy: CacheStrategy = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
  queryOptions: QueryOptions = QueryOptions.BatchingDefault,
  defer: Boolean = true,
  errorView: @Composable (Throwable) -> Unit = {},
  viewableName: String = "DalvoVikModal",
  componentInstanceCacheKey: String = rememberSaveable { createUuid() },
  dalvoVikSkeleton: DataResult.SolutionBuilderListContent,
  interaction: (Interaction) -> Unit,
) {
  val coroutineScope = LocalCoroutineScope.current()
  // Set when the request is created in this composition: its state then starts as loading
  // and an error from the previous request is not shown.
  var isNewRequest = false
  // Keyed on contextInput and dalvoVikId, so a new request, and isNewRequest = true, happens
  // only when one of them changes. Other recompositions reuse the same request.
  val ancillaryRequest = remember(contextInput, dalvoVikId) {
    isNewRequest = true
    AncillaryRequest(
      contextInput = contextInput,
      componentId = dalvoVikId,
    )
  }
  val batchingStateViewModel = SharedUIUtils.sharedUIBatchingStateViewModel(
    queryOptions,
    false,
    defer,
    componentInstanceCacheKey
  )
  // Keyed on the request object, so the effect restarts only when a new request is made.
  LaunchedEffect(ancillaryRequest) {
    batchingStateViewModel.fetchQueryWithMetadata(
      ancillaryRequest,
      cacheStrategy,
      fetchStrategy,
      false,
      coroutineScope
    )
  }
  // Remembered with the same keys the fetch uses, so the content gets the same callback object
  // until one of them changes.
  val fetchCallback: FetchCallback = remember(
    batchingStateViewModel,
    ancillaryRequest,
    cacheStrategy,
    fetchStrategy
  ) {
    object : FetchCallback {
      override fun invoke() {
        batchingStateViewModel.fetchQueryWithMetadata(
          ancillaryRequest,
          cacheStrategy,
          fetchStrategy,
          true,
          coroutineScope
        )
      }

      /**
       * The parameter shadows the outer fetchStrategy, so a caller can pick another strategy for
       * one refetch while the cacheStrategy stays the same.
       */
      override fun invoke(fetchStrategy: FetchStrategy) {
        batchingStateViewModel.fetchQueryWithMetadata(
          ancillaryRequest,
          cacheStrategy,
          fetchStrategy,
          true,
          coroutineScope
        )
      }
    }
  }

  val state = if (isNewRequest) {
    a_2.b(batchingStateViewModel.state, Response.Loading(null))
  } else {
    a_2.c(batchingStateViewModel.state)
  }
  // Read once here, so the content and the error check below both use the same response.
  val response = state.value
  SectionCard(
    enabled = true,
    label = viewableName,
    state = state,
    descendantContent = { _, _ ->
      DalvoVikContent(
        state = response,
        fetchCallback = fetchCallback,
        dalvoVikSkeleton = dalvoVikSkeleton,
        interaction = interaction
      )
    }
  )
  if (!isNewRequest && response is Response.ErrorResponse) {
    errorView(response.throwable)
  }
}

/**
 * A random string, so each instance gets its own cache key unless the caller passes one.
 */
private fun createUuid() = UUID.randomUUID().toString()
