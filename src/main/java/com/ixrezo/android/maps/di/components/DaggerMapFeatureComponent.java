/*
 * Builds the map feature's component from its module. The builder requires the module. The
 * constructor wraps the module's Picasso factory so that a single instance is made and then
 * reused. The presenter factory is built over that shared provider, so each presenter request
 * makes a new presenter with the same Picasso.
 */
package com.ixrezo.android.maps.di.components;

import com.ixrezo.android.maps.di.modules.MapFeatureModule;
import com.ixrezo.android.maps.di.modules.MapFeatureModule_ProvidePicassoFactory;
import com.ixrezo.android.maps.di.modules.MapFeatureModule_ProvidesEGStaticMapPresenterFactory;
import com.ixrezo.android.maps.presenter.EGStaticMapPresenter;
import com.squareup.picasso.Picasso;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The map feature's component, in the form Dagger generates for {@link MapFeatureComponent}: one
 * Picasso for the component's life, a new presenter on each call.
 */
public final class DaggerMapFeatureComponent implements MapFeatureComponent {
  private final Provider<Picasso> picassoProvider;

  private final Provider<EGStaticMapPresenter> egStaticMapPresenterProvider;

  private DaggerMapFeatureComponent(MapFeatureModule mapFeatureModule) {
    // Through DoubleCheck, the first Picasso made is cached. Without it, every request would call
    // the module's provide method again.
    this.picassoProvider = DoubleCheck.provider(MapFeatureModule_ProvidePicassoFactory.create(mapFeatureModule));
    // The presenter factory is not wrapped, so every get() makes a new presenter. It receives the
    // cached Picasso provider rather than the module's.
    this.egStaticMapPresenterProvider =
        MapFeatureModule_ProvidesEGStaticMapPresenterFactory.create(mapFeatureModule, picassoProvider);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Picasso picasso() {
    return picassoProvider.get();
  }

  @Override
  public EGStaticMapPresenter egStaticMapPresenter() {
    return egStaticMapPresenterProvider.get();
  }

  public static final class Builder {
    private MapFeatureModule mapFeatureModule;

    private Builder() {
    }

    public Builder mapFeatureModule(MapFeatureModule mapFeatureModule) {
      this.mapFeatureModule = Preconditions.checkNotNull(mapFeatureModule);
      return this;
    }

    public MapFeatureComponent build() {
      // Throws if mapFeatureModule was never called. The setter itself already rejects null.
      Preconditions.checkBuilderRequirement(mapFeatureModule, MapFeatureModule.class);
      return new DaggerMapFeatureComponent(mapFeatureModule);
    }
  }
}
