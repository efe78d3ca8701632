/*
 * Injects static map views from a parent MapFeatureComponent. The builder requires that parent,
 * and inject hands each view a provider that calls the parent's egStaticMapPresenter whenever it
 * is asked.
 */
package com.ixrezo.android.maps.di.components;

import com.ixrezo.android.maps.view.EGStaticMapView;
import com.ixrezo.android.maps.view.EGStaticMapView_MembersInjector;
import dagger.internal.Preconditions;

/**
 * The static map view's component, in the form Dagger generates for
 * {@link MapFeatureViewComponent}: each injected view gets a new presenter from the application's
 * {@link MapFeatureComponent}.
 */
public final class DaggerMapFeatureViewComponent implements MapFeatureViewComponent {
  private final MapFeatureComponent mapFeatureComponent;

  private DaggerMapFeatureViewComponent(MapFeatureComponent mapFeatureComponent) {
    this.mapFeatureComponent = mapFeatureComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(EGStaticMapView view) {
    // The method reference acts as a provider that asks the parent anew on each get, so nothing is
    // cached here and each request yields whatever the parent returns.
    EGStaticMapView_MembersInjector.create(mapFeatureComponent::egStaticMapPresenter).injectMembers(view);
  }

  public static final class Builder {
    private MapFeatureComponent mapFeatureComponent;

    private Builder() {
    }

    public Builder mapFeatureComponent(MapFeatureComponent mapFeatureComponent) {
      this.mapFeatureComponent = Preconditions.checkNotNull(mapFeatureComponent);
      return this;
    }

    public MapFeatureViewComponent build() {
      // Throws if mapFeatureComponent was not called before build.
      Preconditions.checkBuilderRequirement(mapFeatureComponent, MapFeatureComponent.class);
      return new DaggerMapFeatureViewComponent(mapFeatureComponent);
    }
  }
}
