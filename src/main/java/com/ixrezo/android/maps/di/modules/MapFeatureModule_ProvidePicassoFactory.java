/*
 * Supplies a Picasso by delegating to MapFeatureModule.providePicasso, either through get on an
 * instance built by create or through the static method. Each get calls the module again with no
 * caching here, and checkNotNullFromProvides rejects a null result.
 */
package com.ixrezo.android.maps.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.picasso.Picasso;

public final class MapFeatureModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final MapFeatureModule module;

  public MapFeatureModule_ProvidePicassoFactory(MapFeatureModule module) {
    this.module = module;
  }

  @Override
  public Picasso get() {
    return providePicasso(module);
  }

  public static MapFeatureModule_ProvidePicassoFactory create(MapFeatureModule module) {
    return new MapFeatureModule_ProvidePicassoFactory(module);
  }

  public static Picasso providePicasso(MapFeatureModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePicasso());
  }
}
