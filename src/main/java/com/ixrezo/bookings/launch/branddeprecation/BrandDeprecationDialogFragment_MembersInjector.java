/*
 * Assigns a ViewModelProvider.Factory, taken from a provider, to the viewModelFactory field of an
 * existing BrandDeprecationDialogFragment.
 */
package com.ixrezo.bookings.launch.branddeprecation;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandDeprecationDialogFragment_MembersInjector implements MembersInjector<BrandDeprecationDialogFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BrandDeprecationDialogFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BrandDeprecationDialogFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BrandDeprecationDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BrandDeprecationDialogFragment instance) {
    // Reads the provider on every call, so injecting twice may assign a different factory
    // instance, depending on how the provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(BrandDeprecationDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Writes the field directly with no null check. A null argument leaves the field null, and the
    // field cannot be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
