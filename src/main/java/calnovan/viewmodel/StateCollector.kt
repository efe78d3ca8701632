package calnovan.viewmodel

import app.graphql.Response2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import pc.z0_2

 class StateCollector<D : z0_2.a_2>(
  private val state: MutableStateFlow<Response2<D>>,
) : FlowCollector<Response2<D>> {

  /**
   * StateFlow conflates: slow observers may miss intermediate responses.
   */
  override suspend fun emit(value: Response2<D>) {
    state.value = value
  }
}
