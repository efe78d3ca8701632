/*
 * Assembles HomeTemplateFetcher for dagger from a TemplateDataProvider, a RemoteTemplateDataSource
 * and a StaticTemplateDataSource. create stores one provider for each input. get resolves all
 * three when it is called and passes them, in constructor order, to newInstance, which builds the
 * fetcher.
 */
package com.ixrezo.bookings.launch.template;

import tt0.RemoteTemplateDataSource;
import tt0.StaticTemplateDataSource;
import tt0.TemplateDataProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeTemplateFetcher_Factory implements Factory<HomeTemplateFetcher> {
  /**
   * The field is named templateDataProvider but holds a Provider wrapping a TemplateDataProvider,
   * so get must call .get() on it before the value reaches the fetcher.
   */
  private final Provider<TemplateDataProvider> templateDataProvider;

  private final Provider<RemoteTemplateDataSource> remoteTemplateDataSourceProvider;

  private final Provider<StaticTemplateDataSource> staticTemplateDataSourceProvider;

  private HomeTemplateFetcher_Factory(Provider<TemplateDataProvider> templateDataProvider,
      Provider<RemoteTemplateDataSource> remoteTemplateDataSourceProvider,
      Provider<StaticTemplateDataSource> staticTemplateDataSourceProvider) {
    this.templateDataProvider = templateDataProvider;
    this.remoteTemplateDataSourceProvider = remoteTemplateDataSourceProvider;
    this.staticTemplateDataSourceProvider = staticTemplateDataSourceProvider;
  }

  public static HomeTemplateFetcher_Factory create(Provider<TemplateDataProvider> templateDataProvider,
      Provider<RemoteTemplateDataSource> remoteTemplateDataSourceProvider,
      Provider<StaticTemplateDataSource> staticTemplateDataSourceProvider) {
    return new HomeTemplateFetcher_Factory(templateDataProvider, remoteTemplateDataSourceProvider, staticTemplateDataSourceProvider);
  }

  public static HomeTemplateFetcher newInstance(TemplateDataProvider templateDataProvider,
      RemoteTemplateDataSource remoteTemplateDataSource, StaticTemplateDataSource staticTemplateDataSource) {
    return new HomeTemplateFetcher(templateDataProvider, remoteTemplateDataSource, staticTemplateDataSource);
  }

  /**
   * Provider lookups happen on every call, so a failure from any of the three providers appears
   * here, when get runs, not when create stored them.
   */
  @Override
  public HomeTemplateFetcher get() {
    return newInstance(templateDataProvider.get(), remoteTemplateDataSourceProvider.get(), staticTemplateDataSourceProvider.get());
  }
}
