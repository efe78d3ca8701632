/*
 * Wraps a callback as a FlowCollector, handing each emitted Response2 to it directly on the
 * coroutine doing the collecting.
 */
package calnovan.viewmodel

import app.graphql.Response2
import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.Mutation

class MetadataCallbackCollector<D : Mutation.Data>(
  private val emission: (Response2<D>) -> Unit,
) : FlowCollector<Response2<D>> {
  override suspend fun emit(value: Response2<D>) {
    emission(value)
  }
}
