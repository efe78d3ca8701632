/*
 * Creates AerofoilComponentComposer objects whose only dependency is a MojoDataParserFactory. get
 * resolves that dependency through the stored provider and passes it to newInstance, which calls
 * the constructor; create just wraps the provider.
 */
package com.ixrezo.homecontainer.aerofoil.ui;

import com.ixrezo.homecontainer.mojo.data.factory.MojoDataParserFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AerofoilComponentComposer_Factory implements Factory<AerofoilComponentComposer> {
  private final Provider<MojoDataParserFactory> mojoDataParserFactoryProvider;

  private AerofoilComponentComposer_Factory(
      Provider<MojoDataParserFactory> mojoDataParserFactoryProvider) {
    this.mojoDataParserFactoryProvider = mojoDataParserFactoryProvider;
  }

  @Override
  public AerofoilComponentComposer get() {
    // The parser factory is resolved again on each get, and a new composer is constructed every
    // call.
    return newInstance(mojoDataParserFactoryProvider.get());
  }

  public static AerofoilComponentComposer_Factory create(
      Provider<MojoDataParserFactory> mojoDataParserFactoryProvider) {
    return new AerofoilComponentComposer_Factory(mojoDataParserFactoryProvider);
  }

  public static AerofoilComponentComposer newInstance(MojoDataParserFactory mojoDataParserFactory) {
    return new AerofoilComponentComposer(mojoDataParserFactory);
  }
}
