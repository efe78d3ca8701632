/*
 * Implements AerofoilComponentAssistedFactory by forwarding each create call to an
 * AerofoilComponent_Factory, which supplies the ContainerScope itself while the caller passes
 * params and the data source factory. Both static methods wrap one new instance in an
 * InstanceFactory, so the resulting provider hands out that same single object on every request.
 */
package com.ixrezo.homecontainer.aerofoil.data.factory;

import com.ixrezo.homecontainer.aerofoil.AerofoilComponent;
import com.ixrezo.homecontainer.aerofoil.AerofoilComponent_Factory;
import com.ixrezo.homecontainer.aerofoil.data.AerofoilAssistedParams;

import component.DataSourceFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AerofoilComponentAssistedFactory_Impl implements
    AerofoilComponentAssistedFactory {
  private final AerofoilComponent_Factory delegateFactory;

  public AerofoilComponentAssistedFactory_Impl(AerofoilComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AerofoilComponent create(AerofoilAssistedParams params, DataSourceFactory source) {
    return delegateFactory.get(params, source);
  }

  public static Provider<AerofoilComponentAssistedFactory> createFactoryProvider(
      AerofoilComponent_Factory delegateFactory) {
    return InstanceFactory.create(new AerofoilComponentAssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same as createFactoryProvider but typed as javax.inject.Provider, for callers that expect that
   * interface.
   */
  public static javax.inject.Provider<AerofoilComponentAssistedFactory> create(
      AerofoilComponent_Factory delegateFactory) {
    return InstanceFactory.create(new AerofoilComponentAssistedFactory_Impl(delegateFactory));
  }
}
