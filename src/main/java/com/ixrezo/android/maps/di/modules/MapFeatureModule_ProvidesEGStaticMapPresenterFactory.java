/*
 * Builds an EGStaticMapPresenter through the module's providesEGStaticMapPresenter, passing a
 * Picasso fetched from the injected provider. Whether presenters share one Picasso therefore
 * depends on that provider's binding. The static method accepts a Picasso the caller already
 * holds, and a null presenter from the module throws in checkNotNullFromProvides.
 */
package com.ixrezo.android.maps.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.ixrezo.android.maps.presenter.EGStaticMapPresenter;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

public final class MapFeatureModule_ProvidesEGStaticMapPresenterFactory implements Factory<EGStaticMapPresenter> {
  private final MapFeatureModule module;

  private final Provider<Picasso> picassoProvider;

  public MapFeatureModule_ProvidesEGStaticMapPresenterFactory(MapFeatureModule module,
      Provider<Picasso> picassoProvider) {
    this.module = module;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public EGStaticMapPresenter get() {
    // The Picasso provider is read here at call time rather than in the constructor, so building
    // this factory creates no Picasso.
    return providesEGStaticMapPresenter(module, picassoProvider.get());
  }

  public static MapFeatureModule_ProvidesEGStaticMapPresenterFactory create(MapFeatureModule module,
      Provider<Picasso> picassoProvider) {
    return new MapFeatureModule_ProvidesEGStaticMapPresenterFactory(module, picassoProvider);
  }

  public static EGStaticMapPresenter providesEGStaticMapPresenter(MapFeatureModule instance,
      Picasso picasso) {
    return Preconditions.checkNotNullFromProvides(instance.providesEGStaticMapPresenter(picasso));
  }
}
