/*
 * Supplies the graph's PermissionRequesterHandler. It resolves two candidate handlers plus a
 * TnLEvaluator and hands all three to SharedUIModule.Companion.providesPermissionRequesterHandler,
 * whose return value goes through Preconditions.e. Whatever decides between the candidates lives
 * in that companion method; this factory only resolves the inputs and forwards them.
 */
package com.ixrezo.bookings.sharedui;

import com.ixrezo.bookings.tnl.TnLEvaluator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import permissionhandler.PermissionRequesterHandler;

/**
 * Provides permission requester handler.
 */
public final class SharedUIModule_Companion_ProvidesPermissionRequesterHandlerFactory implements Factory<PermissionRequesterHandler> {
  /**
   * Both candidate providers have the type PermissionRequesterHandler, so only argument position
   * separates the implementation handler (first) from the no-op one (second). Swapping them still
   * compiles but gives the companion method the wrong roles.
   */
  private final Provider<PermissionRequesterHandler> permissionRequesterHandlerImplProvider;

  private final Provider<PermissionRequesterHandler> noOpPermissionRequesterHandlerImplProvider;

  private final Provider<TnLEvaluator> tnLEvaluatorProvider;

  private SharedUIModule_Companion_ProvidesPermissionRequesterHandlerFactory(
      Provider<PermissionRequesterHandler> permissionRequesterHandlerImplProvider,
      Provider<PermissionRequesterHandler> noOpPermissionRequesterHandlerImplProvider,
      Provider<TnLEvaluator> tnLEvaluatorProvider) {
    this.permissionRequesterHandlerImplProvider = permissionRequesterHandlerImplProvider;
    this.noOpPermissionRequesterHandlerImplProvider = noOpPermissionRequesterHandlerImplProvider;
    this.tnLEvaluatorProvider = tnLEvaluatorProvider;
  }

  @Override
  public PermissionRequesterHandler get() {
    // All three providers are resolved before the companion method runs. As a result, both
    // candidate handlers are obtained on every request, whatever the companion method then does
    // with them.
    return providesPermissionRequesterHandler(permissionRequesterHandlerImplProvider.get(), noOpPermissionRequesterHandlerImplProvider.get(), tnLEvaluatorProvider.get());
  }

  public static SharedUIModule_Companion_ProvidesPermissionRequesterHandlerFactory create(
      Provider<PermissionRequesterHandler> permissionRequesterHandlerImplProvider,
      Provider<PermissionRequesterHandler> noOpPermissionRequesterHandlerImplProvider,
      Provider<TnLEvaluator> tnLEvaluatorProvider) {
    return new SharedUIModule_Companion_ProvidesPermissionRequesterHandlerFactory(permissionRequesterHandlerImplProvider, noOpPermissionRequesterHandlerImplProvider, tnLEvaluatorProvider);
  }

  public static PermissionRequesterHandler providesPermissionRequesterHandler(
      PermissionRequesterHandler permissionRequesterHandlerImpl,
      PermissionRequesterHandler noOpPermissionRequesterHandlerImpl,
      TnLEvaluator tnLEvaluator) {
    return Preconditions.e(SharedUIModule.Companion.providesPermissionRequesterHandler(permissionRequesterHandlerImpl, noOpPermissionRequesterHandlerImpl, tnLEvaluator));
  }
}
