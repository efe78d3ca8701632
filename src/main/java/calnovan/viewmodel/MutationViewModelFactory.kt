package calnovan.viewmodel

/**
 * Factory for creating MutationViewModel2 instances.
 */
interface MutationViewModelFactory {
  /**
   * Lets code outside the module obtain instances, since the constructor is internal.
   */
  fun create(): MutationViewModel2
}
