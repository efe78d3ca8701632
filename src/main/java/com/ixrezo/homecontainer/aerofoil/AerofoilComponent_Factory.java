/*
 * Builds AerofoilComponent instances from one injected dependency, a ContainerScope taken from a
 * provider, plus two values the caller supplies per request. get resolves the scope at call time
 * and passes all three to newInstance, which calls the constructor directly.
 */
package com.ixrezo.homecontainer.aerofoil;

import com.ixrezo.homecontainer.aerofoil.data.AerofoilAssistedParams;

import scope.ContainerScope;

import component.DataSourceFactory;

import dagger.internal.Provider;

public final class AerofoilComponent_Factory {
  private final Provider<ContainerScope> scopeProvider;

  private AerofoilComponent_Factory(Provider<ContainerScope> scopeProvider) {
    this.scopeProvider = scopeProvider;
  }

  public static AerofoilComponent_Factory create(Provider<ContainerScope> scopeProvider) {
    return new AerofoilComponent_Factory(scopeProvider);
  }

  public static AerofoilComponent newInstance(ContainerScope scope,
      AerofoilAssistedParams aerofoilAssistedParams, DataSourceFactory dataSourceFactory) {
    return new AerofoilComponent(scope, aerofoilAssistedParams, dataSourceFactory);
  }

  /**
   * Calls scopeProvider.get() on every invocation, so whether components share one scope depends
   * on how that provider is bound.
   */
  public AerofoilComponent get(AerofoilAssistedParams aerofoilAssistedParams,
      DataSourceFactory dataSourceFactory) {
    return newInstance(scopeProvider.get(), aerofoilAssistedParams, dataSourceFactory);
  }
}
