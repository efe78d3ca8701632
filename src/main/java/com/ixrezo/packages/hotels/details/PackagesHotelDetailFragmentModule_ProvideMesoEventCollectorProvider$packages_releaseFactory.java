package com.ixrezo.packages.hotels.details;

import bx0.e_2;

import com.ixrezo.android.foundation.remotelogger.RemoteLogger;
import com.ixrezo.hotels.utils.MesoEventCollectorDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import uc0.k_2;

/**
 * Supplies a MesoEventCollectorDataSource through the module's method. The k_2 client and the
 * remote logger come from providers on each get().
 */
public final class PackagesHotelDetailFragmentModule_ProvideMesoEventCollectorProvider$packages_releaseFactory implements Factory<MesoEventCollectorDataSource> {
  private final PackagesHotelDetailFragmentModule module;

  private final Provider<k_2> httpClientProvider;

  private final Provider<RemoteLogger> remoteLoggerProvider;

  public PackagesHotelDetailFragmentModule_ProvideMesoEventCollectorProvider$packages_releaseFactory(
      PackagesHotelDetailFragmentModule module, Provider<k_2> httpClientProvider,
      Provider<RemoteLogger> remoteLoggerProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.remoteLoggerProvider = remoteLoggerProvider;
  }

  @Override
  public MesoEventCollectorDataSource get() {
    // Both providers are read again on every call, so this factory holds no dependency between
    // calls.
    return provideMesoEventCollectorProvider$packages_release(module, httpClientProvider.get(), remoteLoggerProvider.get());
  }

  public static PackagesHotelDetailFragmentModule_ProvideMesoEventCollectorProvider$packages_releaseFactory create(
      PackagesHotelDetailFragmentModule module, Provider<k_2> httpClientProvider,
      Provider<RemoteLogger> remoteLoggerProvider) {
    return new PackagesHotelDetailFragmentModule_ProvideMesoEventCollectorProvider$packages_releaseFactory(module, httpClientProvider, remoteLoggerProvider);
  }

  /**
   * Static, so a caller holding the module and both dependencies can build the source without a
   * factory instance. The module's result passes through e_2.e before it is returned.
   */
  public static MesoEventCollectorDataSource provideMesoEventCollectorProvider$packages_release(
      PackagesHotelDetailFragmentModule instance, k_2 httpClientProvider,
      RemoteLogger remoteLogger) {
    return e_2.e(instance.provideMesoEventCollectorProvider$packages_release(httpClientProvider, remoteLogger));
  }
}
