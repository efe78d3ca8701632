/*
 * Creates MojoComponent instances by combining two values supplied per call with two taken from
 * providers. Unlike the other factories, it implements no Factory interface. get takes
 * AssistedParams and a DataSourceFactory from the caller, then asks the scope and action handler
 * providers and passes all four to newInstance, which calls the MojoComponent constructor
 * directly.
 */
package com.ixrezo.homecontainer.mojo.controller;

import d42.CoroutineScope;

import de4.ActionHandler2;

import g42.DataSourceFactory;

import g42.AssistedParams;

import v15.Provider;

public final class MojoComponent_Factory {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<ActionHandler2> mojoActionHandlerProvider;

  private MojoComponent_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<ActionHandler2> mojoActionHandlerProvider) {
    this.scopeProvider = scopeProvider;
    this.mojoActionHandlerProvider = mojoActionHandlerProvider;
  }

  public MojoComponent get(AssistedParams assistedParams, DataSourceFactory dataSourceFactory) {
    return newInstance(assistedParams, dataSourceFactory, scopeProvider.get(), mojoActionHandlerProvider.get());
  }

  public static MojoComponent_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<ActionHandler2> mojoActionHandlerProvider) {
    return new MojoComponent_Factory(scopeProvider, mojoActionHandlerProvider);
  }

  /**
   * Unlike the provide methods in the di package, this method returns the new component without
   * passing it through Preconditions.e.
   */
  public static MojoComponent newInstance(AssistedParams assistedParams,
      DataSourceFactory dataSourceFactory, CoroutineScope scope,
      ActionHandler2 mojoActionHandler) {
    return new MojoComponent(assistedParams, dataSourceFactory, scope, mojoActionHandler);
  }
}
