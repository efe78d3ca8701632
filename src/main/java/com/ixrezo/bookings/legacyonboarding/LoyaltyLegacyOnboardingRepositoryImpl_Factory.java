/*
 * Builds LoyaltyLegacyOnboardingRepositoryImpl for Dagger from three providers: a GraphQL
 * coroutines client, an API context input provider and a coroutine dispatcher. get() resolves all
 * three at call time and passes them to newInstance(), the one place that calls the repository
 * constructor.
 */
package com.ixrezo.bookings.legacyonboarding;

import com.ixrezo.bookings.services.graphql.BexApiContextInputProvider;
import com.ixrezo.bookings.services.graphql.GraphQLCoroutinesClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoyaltyLegacyOnboardingRepositoryImpl_Factory implements Factory<LoyaltyLegacyOnboardingRepositoryImpl> {
  private final Provider<GraphQLCoroutinesClient> clientProvider;

  private final Provider<BexApiContextInputProvider> contextInputProvider;

  private final Provider<CoroutineDispatcher> iODispatcherProvider;

  public LoyaltyLegacyOnboardingRepositoryImpl_Factory(
      Provider<GraphQLCoroutinesClient> clientProvider,
      Provider<BexApiContextInputProvider> contextInputProvider,
      Provider<CoroutineDispatcher> iODispatcherProvider) {
    this.clientProvider = clientProvider;
    this.contextInputProvider = contextInputProvider;
    this.iODispatcherProvider = iODispatcherProvider;
  }

  @Override
  public LoyaltyLegacyOnboardingRepositoryImpl get() {
    // Nothing is cached: every call resolves the three providers again and constructs a new
    // repository.
    return newInstance(clientProvider.get(), contextInputProvider.get(), iODispatcherProvider.get());
  }

  /**
   * Static alternative to the constructor that only stores the providers; it resolves none of
   * them.
   */
  public static LoyaltyLegacyOnboardingRepositoryImpl_Factory create(
      Provider<GraphQLCoroutinesClient> clientProvider,
      Provider<BexApiContextInputProvider> contextInputProvider,
      Provider<CoroutineDispatcher> iODispatcherProvider) {
    return new LoyaltyLegacyOnboardingRepositoryImpl_Factory(clientProvider, contextInputProvider, iODispatcherProvider);
  }

  /**
   * Takes already-resolved instances, so a repository can be built with no providers involved.
   */
  public static LoyaltyLegacyOnboardingRepositoryImpl newInstance(GraphQLCoroutinesClient client,
      BexApiContextInputProvider contextInputProvider, CoroutineDispatcher iODispatcher) {
    return new LoyaltyLegacyOnboardingRepositoryImpl(client, contextInputProvider, iODispatcher);
  }
}
