/*
 * Builds ShareBannerProviderAdapter for Dagger from a provider of an Optional ShareBannerProvider.
 * get() resolves the Optional and passes it through newInstance() to the adapter constructor.
 */
package com.ixrezo.bookings.androidcommon.socialshare.screenshot;

import com.ixrezo.bookings.androidcommon.socialshare.ShareBannerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Optional;

public final class ShareBannerProviderAdapter_Factory implements Factory<ShareBannerProviderAdapter> {
  private final Provider<Optional<ShareBannerProvider>> optionalProvider;

  private ShareBannerProviderAdapter_Factory(
      Provider<Optional<ShareBannerProvider>> optionalProvider) {
    this.optionalProvider = optionalProvider;
  }

  public static ShareBannerProviderAdapter_Factory create(
      Provider<Optional<ShareBannerProvider>> optionalProvider) {
    return new ShareBannerProviderAdapter_Factory(optionalProvider);
  }

  /**
   * This method neither unwraps nor checks the Optional, so an empty Optional reaches the adapter
   * constructor unchanged.
   */
  public static ShareBannerProviderAdapter newInstance(
      Optional<ShareBannerProvider> previews) {
    return new ShareBannerProviderAdapter(previews);
  }

  @Override
  public ShareBannerProviderAdapter get() {
    return newInstance(optionalProvider.get());
  }
}
