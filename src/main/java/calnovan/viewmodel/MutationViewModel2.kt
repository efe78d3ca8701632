package calnovan.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.graphql.GraphQlStore
import app.graphql.Response2
import kotlinx.coroutines.launch
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import scopes.Navigator

class MutationViewModel2 internal constructor(private val sharedUIRepo: GraphQlStore) : ViewModel() {

  @Deprecated(message = "Migration helper only; new components should call the metadata overload with viewMetadata.")
  fun <D : Mutation.Data> mutate(
    mutation: Mutation<D>,
    refetchQueries: List<Query<*>> = emptyList(),
    emission: (Response2<D>) -> Unit,
  ) {
    // Loading is sent synchronously, before the coroutine starts, so the callback sees it even if
    // the repository flow never emits.
    emission(
      Response2.LoadingResponse(null)
    )

    // Collection runs in viewModelScope, so it is cancelled and later responses are dropped once
    // the ViewModel is cleared.
    viewModelScope.launch {
      sharedUIRepo
        .putData(mutation, refetchQueries)
        .collect(CallbackCollector(emission = emission))
    }
  }

  /**
   * Performs a mutation operation with additional optional metadata.
   *
   * @param mutation The mutation to be executed.
   * @param refetchQueries Optional list of queries to be refetched after the mutation.
   * @param viewMetadata Optional view metadata passed on to the repository.
   * @param emission Callback function receiving the mutation response.
   */
  fun <D : Mutation.Data> mutateWithMetadata(
    mutation: Mutation<D>,
    refetchQueries: List<Query<*>> = emptyList(),
    viewMetadata: Navigator?,
    emission: (Response2<D>) -> Unit,
  ) {
    emission(Response2.LoadingResponse(null))

    viewModelScope.launch {
      // viewMetadata may be null and is passed to the repository unchanged.
      val flow = sharedUIRepo.putData(mutation, refetchQueries, viewMetadata)
      flow.collect(MetadataCallbackCollector(emission))
    }
  }
}
