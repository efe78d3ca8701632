/*
 * Builds MerchandisingArchViewModel objects from a MerchandisingCampaignServices, a
 * MerchandisingDataItemFactory and a MerchandisingCampaignUtil. create stores one provider for
 * each. get asks all three providers for values and passes them to newInstance, which calls the
 * view model's constructor, so every get returns a new view model.
 */
package com.ixrezo.bookings.mia.arch;

import com.ixrezo.bookings.merchandising.MerchandisingCampaignServices;
import com.ixrezo.bookings.mia.MerchandisingDataItemFactory;
import com.ixrezo.bookings.utils.MerchandisingCampaignUtil;

import provide.InstanceFactory;
import provide.InstanceProvider;

public final class MerchandisingArchViewModel_Factory implements InstanceFactory<MerchandisingArchViewModel> {
  private final InstanceProvider<MerchandisingCampaignServices> serviceProvider;

  private final InstanceProvider<MerchandisingDataItemFactory> merchandisingDataItemFactoryProvider;

  private final InstanceProvider<MerchandisingCampaignUtil> merchandisingCampaignUtilProvider;

  /**
   * Private, and it checks nothing: the providers are stored as given, so a null one fails only
   * when get runs.
   */
  private MerchandisingArchViewModel_Factory(
      InstanceProvider<MerchandisingCampaignServices> serviceProvider,
      InstanceProvider<MerchandisingDataItemFactory> merchandisingDataItemFactoryProvider,
      InstanceProvider<MerchandisingCampaignUtil> merchandisingCampaignUtilProvider) {
    this.serviceProvider = serviceProvider;
    this.merchandisingDataItemFactoryProvider = merchandisingDataItemFactoryProvider;
    this.merchandisingCampaignUtilProvider = merchandisingCampaignUtilProvider;
  }

  public static MerchandisingArchViewModel_Factory create(
      InstanceProvider<MerchandisingCampaignServices> serviceProvider,
      InstanceProvider<MerchandisingDataItemFactory> merchandisingDataItemFactoryProvider,
      InstanceProvider<MerchandisingCampaignUtil> merchandisingCampaignUtilProvider) {
    return new MerchandisingArchViewModel_Factory(serviceProvider, merchandisingDataItemFactoryProvider, merchandisingCampaignUtilProvider);
  }

  /**
   * Takes plain values, for callers that already hold the three dependencies. The parameter order
   * mirrors the MerchandisingArchViewModel constructor.
   */
  public static MerchandisingArchViewModel newInstance(MerchandisingCampaignServices service,
      MerchandisingDataItemFactory merchandisingDataItemFactory,
      MerchandisingCampaignUtil merchandisingCampaignUtil) {
    return new MerchandisingArchViewModel(service, merchandisingDataItemFactory, merchandisingCampaignUtil);
  }

  @Override
  public MerchandisingArchViewModel get() {
    // Providers are called left to right: the service first, then the data item factory, then the
    // util.
    return newInstance(serviceProvider.get(), merchandisingDataItemFactoryProvider.get(), merchandisingCampaignUtilProvider.get());
  }
}
