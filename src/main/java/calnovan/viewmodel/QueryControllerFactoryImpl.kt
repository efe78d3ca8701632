package calnovan.viewmodel

import app.graphql.GraphQlStore
import app.graphql.QueryConfig
import cachepolicy.QueryOptions
import experiments.ExperimentProvider
import logging.Logger2
import pc.z0_2
import tracking.PerformanceTrackable

/**
 * Default implementation of QueryControllerFactory
 */
class QueryControllerFactoryImpl(
  private val sharedUIRepo: GraphQlStore
) : QueryControllerFactory {

  override fun <D : z0_2.a_2> createQueryController(
    batching: QueryOptions,
    allowPartialSuccess: Boolean,
    enableAutoPersistedQueries: Boolean
  ): QueryController<D> {
    // The secondary constructor fixes cache NONE and NETWORK_ONLY and passes no experiment
    // provider, so the latency optimization stays off.
    return QueryControllerImpl(
      sharedUIRepo = sharedUIRepo,
      batching = batching,
      allowPartialSuccess = allowPartialSuccess,
      enableAutoPersistedQueries = enableAutoPersistedQueries
    )
  }

  override fun <D : z0_2.a_2> createConfiguredController(
    queryConfig: QueryConfig,
    experimentProvider: ExperimentProvider,
    rumTrackable: PerformanceTrackable,
    initialQuery: z0_2<D>?
  ): QueryController<D> {
    // initialQuery is fetched during construction only if the gate resolves to a non-CONTROL
    // bucket; otherwise it is ignored.
    return QueryControllerImpl(
      sharedUIRepo = sharedUIRepo,
      queryConfig = queryConfig,
      experimentProvider = experimentProvider,
      rumTrackable = rumTrackable,
      initialQuery = initialQuery
    )
  }

  override fun <D : z0_2.a_2> createCompatController(
    key: String,
    batching: QueryOptions,
    allowPartialSuccess: Boolean,
    enableAutoPersistedQueries: Boolean
  ): AncillaryRequest<D> {
    val controller = CardModel<D>(
      repository = sharedUIRepo,
      batching = batching,
      allowPartialSuccess = allowPartialSuccess,
      enableAutoPersistedQueries = enableAutoPersistedQueries,
      key = key
    )
    // Logs the key with the instance's string form, so separate creations for one key can be told
    // apart.
    Logger2.logger.log("Creating SharedUIComponentV2Compat for key: $key, instance: $controller")
    return controller
  }
}
