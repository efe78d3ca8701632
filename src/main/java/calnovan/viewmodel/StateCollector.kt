/*
 * Pushes each flow emission into a MutableStateFlow, so the latest response replaces the previous
 * one, and an equal consecutive value does not notify collectors again.
 */
package calnovan.viewmodel

import app.graphql.Response2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import com.apollographql.apollo3.api.Query

 class StateCollector<D : Query.Data>(
  private val state: MutableStateFlow<Response2<D>>,
) : FlowCollector<Response2<D>> {

  override suspend fun emit(value: Response2<D>) {
    state.value = value
  }
}
