/*
 * Lets Dagger build TripBlockFactoryProducerImpl, which needs no dependencies. create returns a
 * single shared factory held in a nested holder class, and each get call constructs a new producer
 * through newInstance rather than reusing one.
 */
package com.ixrezo.trips.block;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class TripBlockFactoryProducerImpl_Factory implements Factory<TripBlockFactoryProducerImpl> {
  @Override
  public TripBlockFactoryProducerImpl get() {
    return newInstance();
  }

  public static TripBlockFactoryProducerImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static TripBlockFactoryProducerImpl newInstance() {
    return new TripBlockFactoryProducerImpl();
  }

  public static final class InstanceHolder {
    private static final TripBlockFactoryProducerImpl_Factory INSTANCE = new TripBlockFactoryProducerImpl_Factory();

    public static TripBlockFactoryProducerImpl_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
