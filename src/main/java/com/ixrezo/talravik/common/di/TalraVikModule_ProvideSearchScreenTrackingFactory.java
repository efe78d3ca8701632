/*
 * Supplies SearchScreenTracking to the graph by delegating to TalraVikModule.INSTANCE. Each
 * factory owns only the provider given to create().
 */
package com.ixrezo.talravik.common.di;

import com.ixrezo.talravik.search.reshop.tracking.SearchScreenTracking;

import l14.Tracking;

import v15.Factory;
import v15.Preconditions;
import v15.Provider;

/**
 * Obtains SearchScreenTracking from TalraVikModule.INSTANCE, using the Tracking resolved
 * from bexTrackingProvider on each get().
 */
public final class TalraVikModule_ProvideSearchScreenTrackingFactory implements Factory<SearchScreenTracking> {
  /**
   * Read only inside get(), once per call.
   */
  private final Provider<Tracking> bexTrackingProvider;

  private TalraVikModule_ProvideSearchScreenTrackingFactory(
      Provider<Tracking> bexTrackingProvider) {
    this.bexTrackingProvider = bexTrackingProvider;
  }

  @Override
  public SearchScreenTracking get() {
    // Every call resolves a Tracking and builds through the module again.
    return provideSearchScreenTracking(bexTrackingProvider.get());
  }

  public static TalraVikModule_ProvideSearchScreenTrackingFactory create(
      Provider<Tracking> bexTrackingProvider) {
    return new TalraVikModule_ProvideSearchScreenTrackingFactory(bexTrackingProvider);
  }

  public static SearchScreenTracking provideSearchScreenTracking(Tracking bexTracking) {
    // Callable directly with an existing Tracking; the result is routed through Preconditions.e.
    return Preconditions.e(TalraVikModule.INSTANCE.provideSearchScreenTracking(bexTracking));
  }
}
