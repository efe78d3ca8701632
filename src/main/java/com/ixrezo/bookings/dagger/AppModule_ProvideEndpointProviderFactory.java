/*
 * Supplies an EndpointProviderInterface to the injection graph. It pulls a Context from its
 * provider and hands it to the provideEndpointProvider method of the shared AppModule.INSTANCE,
 * then passes the module's result through Preconditions.e before returning it.
 */
package com.ixrezo.bookings.dagger;

import android.content.Context;

import dagger.Factory;
import dagger.Preconditions;

import com.ixrezo.bookings.server.EndpointProviderInterface;

import inject.Provider;

public final class AppModule_ProvideEndpointProviderFactory implements Factory<EndpointProviderInterface> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideEndpointProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EndpointProviderInterface get() {
    // The Context is fetched anew on each call and is not cached in this factory.
    return provideEndpointProvider(contextProvider.get());
  }

  public static AppModule_ProvideEndpointProviderFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideEndpointProviderFactory(contextProvider);
  }

  public static EndpointProviderInterface provideEndpointProvider(Context context) {
    return Preconditions.e(AppModule.INSTANCE.provideEndpointProvider(context));
  }
}
