/*
 * Fills the presenter field of an existing EGStaticMapView with a value drawn from the provider on
 * each injectMembers call. injectPresenter assigns the field directly, so the field cannot be
 * private, and this class has to stay in the view's package.
 */
package com.ixrezo.android.maps.view;

import com.ixrezo.android.maps.presenter.EGStaticMapPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EGStaticMapView_MembersInjector implements MembersInjector<EGStaticMapView> {
  private final Provider<EGStaticMapPresenter> presenterProvider;

  public EGStaticMapView_MembersInjector(Provider<EGStaticMapPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EGStaticMapView> create(
      Provider<EGStaticMapPresenter> presenterProvider) {
    return new EGStaticMapView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EGStaticMapView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EGStaticMapView instance,
      EGStaticMapPresenter presenter) {
    // A second injection overwrites whatever presenter was set before.
    instance.presenter = presenter;
  }
}
