/*
 * Fills three fields of an already created MerchandisingOffersActivity: the screen tracking, the
 * offer list adapter and the ViewModelProvider.Factory. create wraps three providers.
 * injectMembers asks each provider for a value and assigns it through the static inject methods,
 * which can also set a single field on their own.
 */
package com.ixrezo.bookings.mia.activity;

import androidx.lifecycle.ViewModelProvider;

import com.ixrezo.bookings.mia.MerchandisingOfferListAdapter;
import com.ixrezo.bookings.mia.MerchandisingScreenTracking;

import inject.InstanceInjector;

import provide.InstanceProvider;

public final class MerchandisingOffersActivity_MembersInjector implements InstanceInjector<MerchandisingOffersActivity> {
  private final InstanceProvider<MerchandisingScreenTracking> trackingProvider;

  private final InstanceProvider<MerchandisingOfferListAdapter> adapterProvider;

  private final InstanceProvider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Private. Callers use create instead, whose return type is only the InstanceInjector interface.
   */
  private MerchandisingOffersActivity_MembersInjector(
      InstanceProvider<MerchandisingScreenTracking> trackingProvider,
      InstanceProvider<MerchandisingOfferListAdapter> adapterProvider,
      InstanceProvider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.trackingProvider = trackingProvider;
    this.adapterProvider = adapterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static InstanceInjector<MerchandisingOffersActivity> create(
      InstanceProvider<MerchandisingScreenTracking> trackingProvider,
      InstanceProvider<MerchandisingOfferListAdapter> adapterProvider,
      InstanceProvider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MerchandisingOffersActivity_MembersInjector(trackingProvider, adapterProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MerchandisingOffersActivity instance) {
    // Values are fetched and set in this fixed order, tracking first. If a provider throws, the
    // fields after it keep whatever values they already had.
    injectTracking(instance, trackingProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes straight to the field rather than through a setter, so MerchandisingOffersActivity must
   * keep tracking, adapter and viewModelFactory visible to this package.
   */
  public static void injectTracking(MerchandisingOffersActivity instance,
      MerchandisingScreenTracking tracking) {
    instance.tracking = tracking;
  }

  public static void injectAdapter(MerchandisingOffersActivity instance,
      MerchandisingOfferListAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectViewModelFactory(MerchandisingOffersActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
