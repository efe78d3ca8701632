package calnovan.viewmodel

import app.graphql.QueryConfig
import cachepolicy.QueryOptions
import experiments.ExperimentProvider
import pc.z0_2
import tracking.PerformanceTrackable

/**
 * Factory interface for creating QueryController instances
 */
interface QueryControllerFactory {
  /**
   * Creates a default QueryController with basic configuration
   */
  fun <D : z0_2.a_2> createQueryController(
    batching: QueryOptions,
    allowPartialSuccess: Boolean,
    enableAutoPersistedQueries: Boolean
  ): QueryController<D>

  /**
   * Creates a QueryController with full QueryConfig
   */
  fun <D : z0_2.a_2> createConfiguredController(
    queryConfig: QueryConfig,
    experimentProvider: ExperimentProvider,
    rumTrackable: PerformanceTrackable,
    initialQuery: z0_2<D>?
  ): QueryController<D>

   /**
   * Creates compatibility controller with logging
   */
  fun <D : z0_2.a_2> createCompatController(
    key: String,
    batching: QueryOptions,
    allowPartialSuccess: Boolean,
    enableAutoPersistedQueries: Boolean
  ): AncillaryRequest<D>
}
