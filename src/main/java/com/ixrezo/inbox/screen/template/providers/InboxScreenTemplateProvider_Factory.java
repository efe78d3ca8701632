/*
 * Builds InboxScreenTemplateProvider from three inputs: a TemplateDataProvider, a
 * StaticTemplateDataSource and a ProductFlavourFeatureConfig. create only stores their providers.
 * get resolves all three at call time, in that order, and hands the values to newInstance, which
 * runs the constructor. Each get call therefore yields a new template provider, and whether its
 * inputs are shared depends on how their own providers are bound.
 */
package com.ixrezo.inbox.screen.template.providers;

import com.ixrezo.bookings.androidcommon.config.ProductFlavourFeatureConfig;

import templatedata.StaticTemplateDataSource;
import templatedata.TemplateDataProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InboxScreenTemplateProvider_Factory implements Factory<InboxScreenTemplateProvider> {
  private final Provider<TemplateDataProvider> templateDataProvider;

  private final Provider<StaticTemplateDataSource> staticTemplateDataSourceProvider;

  private final Provider<ProductFlavourFeatureConfig> productFlavourFeatureConfigProvider;

  private InboxScreenTemplateProvider_Factory(Provider<TemplateDataProvider> templateDataProvider,
      Provider<StaticTemplateDataSource> staticTemplateDataSourceProvider,
      Provider<ProductFlavourFeatureConfig> productFlavourFeatureConfigProvider) {
    // Only stores the providers; resolving them here would fix the inputs when the factory is
    // created instead of at each get call.
    this.templateDataProvider = templateDataProvider;
    this.staticTemplateDataSourceProvider = staticTemplateDataSourceProvider;
    this.productFlavourFeatureConfigProvider = productFlavourFeatureConfigProvider;
  }

  @Override
  public InboxScreenTemplateProvider get() {
    return newInstance(templateDataProvider.get(), staticTemplateDataSourceProvider.get(), productFlavourFeatureConfigProvider.get());
  }

  public static InboxScreenTemplateProvider_Factory create(
      Provider<TemplateDataProvider> templateDataProvider,
      Provider<StaticTemplateDataSource> staticTemplateDataSourceProvider,
      Provider<ProductFlavourFeatureConfig> productFlavourFeatureConfigProvider) {
    return new InboxScreenTemplateProvider_Factory(templateDataProvider, staticTemplateDataSourceProvider, productFlavourFeatureConfigProvider);
  }

  // Constructs the provider directly from values already in hand. get also goes through here, so
  // both paths build the object the same way.
  public static InboxScreenTemplateProvider newInstance(TemplateDataProvider templateDataProvider,
      StaticTemplateDataSource staticTemplateDataSource,
      ProductFlavourFeatureConfig productFlavourFeatureConfig) {
    return new InboxScreenTemplateProvider(templateDataProvider, staticTemplateDataSource, productFlavourFeatureConfig);
  }
}
