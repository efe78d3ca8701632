/*
 * Builds query controllers that all share the single GraphQlStore passed to this factory. The
 * basic path turns batching and request flags into a QueryControllerImpl whose config fixes no
 * caching and network-only fetching. The configured path hands over a full QueryConfig plus the
 * experiment and performance trackers. The compat path builds a ComponentImpl whose type is the
 * caller's key, and it logs each creation.
 */
package calnovan.viewmodel

import app.graphql.GraphQlStore
import app.graphql.QueryConfig
import cachepolicy.QueryOptions
import experiments.ExperimentProvider
import logging.Logger2
import com.apollographql.apollo3.api.Query
import tracking.PerformanceTrackable

/**
 * Default implementation of QueryControllerFactory
 */
class QueryControllerFactoryImpl(
  private val sharedUIRepo: GraphQlStore
) : QueryControllerFactory {

  override fun <D : Query.Data> createQueryController(
    batching: QueryOptions,
    allowPartialSuccess: Boolean,
    enableAutoPersistedQueries: Boolean
  ): QueryController<D> {
    return QueryControllerImpl(
      sharedUIRepo = sharedUIRepo,
      batching = batching,
      allowPartialSuccess = allowPartialSuccess,
      enableAutoPersistedQueries = enableAutoPersistedQueries
    )
  }

  override fun <D : Query.Data> createConfiguredController(
    queryConfig: QueryConfig,
    experimentProvider: ExperimentProvider,
    rumTrackable: PerformanceTrackable,
    initialQuery: Query<D>?
  ): QueryController<D> {
    // The initialQuery is started during construction only when the latency experiment resolves to
    // a non-CONTROL bucket; a null provider counts as CONTROL.
    return QueryControllerImpl(
      sharedUIRepo = sharedUIRepo,
      queryConfig = queryConfig,
      experimentProvider = experimentProvider,
      rumTrackable = rumTrackable,
      initialQuery = initialQuery
    )
  }

  override fun <D : Query.Data> createCompatController(
    key: String,
    batching: QueryOptions,
    allowPartialSuccess: Boolean,
    enableAutoPersistedQueries: Boolean
  ): Component2<D> {
    // Nothing is cached here: every call returns a new controller, even when the key repeats.
    val controller = ComponentImpl<D>(
      sharedUIRepo = sharedUIRepo,
      batching = batching,
      allowPartialSuccess = allowPartialSuccess,
      enableAutoPersistedQueries = enableAutoPersistedQueries,
      type = key
    )
    Logger2.logger.log("Creating SharedUIComponentV2Compat for key: $key, instance: $controller")
    return controller
  }
}
