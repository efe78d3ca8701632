/*
 * Supplies an ExperimentLogger by resolving a LegacyExposureLoggerImpl and passing it to the held
 * TnLModule's provideLegacyExposureLogger, whose result is returned as the ExperimentLogger.
 */
package com.ixrezo.bookings.dagger;

import dagger.Factory;
import dagger.Preconditions;

import com.ixrezo.bookings.tnl.LegacyExposureLoggerImpl;
import com.ixrezo.mobile.egtnl.bucket.ExperimentLogger;

import inject.Provider;

public final class TnLModule_ProvideLegacyExposureLoggerFactory implements Factory<ExperimentLogger> {
  /**
   * Unlike the shared INSTANCE modules used elsewhere, this module object is supplied by the
   * caller and reused for every get() call.
   */
  private final TnLModule module;

  private final Provider<LegacyExposureLoggerImpl> loggerProvider;

  public TnLModule_ProvideLegacyExposureLoggerFactory(TnLModule module,
      Provider<LegacyExposureLoggerImpl> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ExperimentLogger get() {
    return provideLegacyExposureLogger(module, loggerProvider.get());
  }

  public static TnLModule_ProvideLegacyExposureLoggerFactory create(TnLModule module,
      Provider<LegacyExposureLoggerImpl> loggerProvider) {
    return new TnLModule_ProvideLegacyExposureLoggerFactory(module, loggerProvider);
  }

  public static ExperimentLogger provideLegacyExposureLogger(TnLModule instance,
      LegacyExposureLoggerImpl logger) {
    // The module's return value goes through Preconditions.e before it is handed back.
    return Preconditions.e(instance.provideLegacyExposureLogger(logger));
  }
}
