/*
 * Supplies a DeviceStateProvider by asking TripsOfflineModule to build one from a PowerManager.
 * get resolves the PowerManager provider on each call and delegates to the static
 * provideDeviceStateProvider. That method calls the module and returns its result through
 * Preconditions.checkNotNull.
 */
package com.ixrezo.offline.dagger;

import android.os.PowerManager;

import com.ixrezo.offline.util.DeviceStateProvider;

import v15.Factory;
import v15.Preconditions;
import v15.Provider;

public final class TripsOfflineModule_ProvideDeviceStateProviderFactory implements Factory<DeviceStateProvider> {
  private final TripsOfflineModule module;

  private final Provider<PowerManager> powerManagerProvider;

  private TripsOfflineModule_ProvideDeviceStateProviderFactory(TripsOfflineModule module,
      Provider<PowerManager> powerManagerProvider) {
    this.module = module;
    this.powerManagerProvider = powerManagerProvider;
  }

  @Override
  public DeviceStateProvider get() {
    return provideDeviceStateProvider(module, powerManagerProvider.get());
  }

  public static TripsOfflineModule_ProvideDeviceStateProviderFactory create(
      TripsOfflineModule module, Provider<PowerManager> powerManagerProvider) {
    return new TripsOfflineModule_ProvideDeviceStateProviderFactory(module, powerManagerProvider);
  }

  public static DeviceStateProvider provideDeviceStateProvider(TripsOfflineModule instance,
      PowerManager powerManager) {
    // The module instance passed in decides the concrete DeviceStateProvider. This class adds only
    // the checkNotNull wrapping around the module's result.
    return Preconditions.checkNotNull(instance.provideDeviceStateProvider(powerManager));
  }
}
