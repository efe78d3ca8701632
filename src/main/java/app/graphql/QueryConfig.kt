/*
 * Holds the immutable query settings that GraphQlRepository.buildQuery reads. Because the
 * constructor is private, a QueryConfig can only be made through the nested builder. The builder
 * starts from defaults, and each setter changes one field and returns the builder for chaining.
 * build copies the builder's current values into a new QueryConfig.
 */
package app.graphql

import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import scopes.Navigator

class QueryConfig private constructor(
  val batching: QueryOptions,
  val cacheStrategy: CacheStrategy,
  val fetchStrategy: FetchStrategy,
  val allowPartialSuccess: Boolean,
  val enableAutoPersistedQueries: Boolean,
  val viewMetadata: Navigator?,
) {
  /**
   * Returns this same instance when the cache strategy, fetch strategy and view metadata all equal
   * the current ones. Otherwise it builds a new config with the three given values and carries
   * over batching, partial success and persisted queries.
   */
  fun withOptions(
    cacheStrategy: CacheStrategy,
    fetchStrategy: FetchStrategy,
    viewMetadata: Navigator?,
  ): QueryConfig =
    if (this.cacheStrategy == cacheStrategy &&
      this.fetchStrategy == fetchStrategy &&
      this.viewMetadata ==
      viewMetadata
    ) {
      this
    } else {
      QueryConfigBuilder()
        .setBatching(batching)
        .setCacheStrategy(cacheStrategy)
        .setFetchStrategy(fetchStrategy)
        .setAllowPartialSuccess(allowPartialSuccess)
        .setEnableAutoPersistedQueries(enableAutoPersistedQueries)
        .setViewMetadata(viewMetadata)
        .build()
    }

  /**
   * Defaults are BatchingDefault batching (so no batchKey header), cache NONE, NETWORK_ONLY fetch,
   * no partial success, persisted queries enabled and no view metadata.
   */
  class QueryConfigBuilder {
    private var batching: QueryOptions = QueryOptions.BatchingDefault
    private var cacheStrategy: CacheStrategy = CacheStrategy.NONE
    private var fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY
    private var allowPartialSuccess: Boolean = false
    private var enableAutoPersistedQueries: Boolean = true
    private var viewMetadata: Navigator? = null

    fun setAllowPartialSuccess(value: Boolean) =
      also {
        allowPartialSuccess = value
      }

    fun setBatching(value: QueryOptions) =
      also {
        batching = value
      }

    /**
     * The builder stays usable after build, so a later build reflects any setters called in
     * between.
     */
    fun build(): QueryConfig =
      QueryConfig(
        batching = batching,
        cacheStrategy = cacheStrategy,
        fetchStrategy = fetchStrategy,
        allowPartialSuccess = allowPartialSuccess,
        enableAutoPersistedQueries = enableAutoPersistedQueries,
        viewMetadata = viewMetadata,
      )

    fun setCacheStrategy(value: CacheStrategy) =
      also {
        cacheStrategy = value
      }

    fun setEnableAutoPersistedQueries(value: Boolean) =
      also {
        enableAutoPersistedQueries = value
      }

    fun setFetchStrategy(value: FetchStrategy) =
      also {
        fetchStrategy = value
      }

    fun setViewMetadata(value: Navigator?) =
      also {
        viewMetadata = value
      }
  }
}
