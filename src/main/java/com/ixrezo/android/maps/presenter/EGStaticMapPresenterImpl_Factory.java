/*
 * Creates an EGStaticMapPresenterImpl by calling its constructor with a Picasso that each get
 * takes from the stored provider. newInstance skips the provider when the caller already has a
 * Picasso. No null check is applied to that argument here.
 */
package com.ixrezo.android.maps.presenter;

import dagger.internal.Factory;

import com.squareup.picasso.Picasso;

import javax.inject.Provider;

public final class EGStaticMapPresenterImpl_Factory implements Factory<EGStaticMapPresenterImpl> {
  private final Provider<Picasso> picassoProvider;

  public EGStaticMapPresenterImpl_Factory(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  @Override
  public EGStaticMapPresenterImpl get() {
    return newInstance(picassoProvider.get());
  }

  public static EGStaticMapPresenterImpl_Factory create(Provider<Picasso> picassoProvider) {
    return new EGStaticMapPresenterImpl_Factory(picassoProvider);
  }

  public static EGStaticMapPresenterImpl newInstance(Picasso picasso) {
    return new EGStaticMapPresenterImpl(picasso);
  }
}
