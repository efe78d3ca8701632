/*
 * Each create call returns a new MutationViewModel2, and every one of them shares the GraphQlStore
 * given here.
 */
package calnovan.viewmodel

import app.graphql.GraphQlStore

/**
 * Default implementation of MutationViewModelFactory.
 */
class MutationViewModelFactoryImpl(
  private val sharedUIRepo: GraphQlStore,
) : MutationViewModelFactory {
  override fun create(): MutationViewModel2 = MutationViewModel2(sharedUIRepo)
}
