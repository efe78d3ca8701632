package calnovan.viewmodel

import app.graphql.QueryConfig
import cachepolicy.QueryOptions
import experiments.ExperimentProvider
import com.apollographql.apollo3.api.Query
import tracking.PerformanceTrackable

/**
 * Factory interface for creating QueryController instances
 */
interface QueryControllerFactory {
  /**
   * Creates a default QueryController with basic configuration
   */
  fun <D : Query.Data> createQueryController(
    batching: QueryOptions,
    allowPartialSuccess: Boolean,
    enableAutoPersistedQueries: Boolean
  ): QueryController<D>

  /**
   * Creates a QueryController with full QueryConfig
   */
  fun <D : Query.Data> createConfiguredController(
    queryConfig: QueryConfig,
    experimentProvider: ExperimentProvider,
    rumTrackable: PerformanceTrackable,
    initialQuery: Query<D>?
  ): QueryController<D>

   /**
   * Creates compatibility controller with logging
   */
  fun <D : Query.Data> createCompatController(
    key: String,
    batching: QueryOptions,
    allowPartialSuccess: Boolean,
    enableAutoPersistedQueries: Boolean
  ): Component2<D>
}
