package calnovan.viewmodel

import app.graphql.Response2
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import kotlinx.coroutines.flow.StateFlow
import com.apollographql.apollo3.api.Query
import scopes.Navigator

/**
 * Controller interface for managing query state and execution
 */
interface QueryController<D : Query.Data> {
  /**
   * State holder containing the current query response
   */
  val state: StateFlow<Response2<D>>

  /**
   * Compatibility entry point used by existing callers.
   * Metadata-aware callers should use [fetchQueryWithMetadata] directly.
   */
  @Deprecated(message = "Migration helper only; new components should call fetchQueryWithMetadata with viewMetaData.")
  fun fetchQuery(
    query: Query<D>,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    isForced: Boolean = true,
  )

  /**
   * Fetch query state with caching, fetch and metadata options
   */
  fun fetchQueryWithMetadata(
    query: Query<D>,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    isForced: Boolean = true,
    viewMetaData: Navigator? = null,
  )
}
