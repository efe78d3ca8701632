/*
 * Fills SearchHubFragment's five injected fields from providers. injectMembers pulls one value
 * from each provider in a fixed order and hands it to a static setter that writes the field
 * directly. The static setters let other code set a single field without a provider. Every
 * injectMembers call asks each provider again, so whether values are fresh or shared depends on
 * each provider's scope.
 */
package com.ixrezo.search.ui.searchhub;

import com.ixrezo.bookings.androidcommon.config.ProductFlavourFeatureConfig;
import com.ixrezo.bookings.androidcommon.navigation.HotelLauncher;
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource;
import com.ixrezo.bookings.tnl.TnLEvaluator;
import com.ixrezo.search.utils.SearchFormUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchHubFragment_MembersInjector implements MembersInjector<SearchHubFragment> {
  private final Provider<HotelLauncher> hotelLauncherProvider;

  private final Provider<StringSource> stringSourceProvider;

  private final Provider<SearchFormUtils> searchFormUtilsProvider;

  private final Provider<ProductFlavourFeatureConfig> featureConfigProvider;

  private final Provider<TnLEvaluator> tnLEvaluatorProvider;

  /**
   * Only stores the providers. Nothing is resolved until injectMembers runs.
   */
  public SearchHubFragment_MembersInjector(Provider<HotelLauncher> hotelLauncherProvider,
      Provider<StringSource> stringSourceProvider,
      Provider<SearchFormUtils> searchFormUtilsProvider,
      Provider<ProductFlavourFeatureConfig> featureConfigProvider,
      Provider<TnLEvaluator> tnLEvaluatorProvider) {
    this.hotelLauncherProvider = hotelLauncherProvider;
    this.stringSourceProvider = stringSourceProvider;
    this.searchFormUtilsProvider = searchFormUtilsProvider;
    this.featureConfigProvider = featureConfigProvider;
    this.tnLEvaluatorProvider = tnLEvaluatorProvider;
  }

  public static MembersInjector<SearchHubFragment> create(
      Provider<HotelLauncher> hotelLauncherProvider, Provider<StringSource> stringSourceProvider,
      Provider<SearchFormUtils> searchFormUtilsProvider,
      Provider<ProductFlavourFeatureConfig> featureConfigProvider,
      Provider<TnLEvaluator> tnLEvaluatorProvider) {
    return new SearchHubFragment_MembersInjector(hotelLauncherProvider, stringSourceProvider, searchFormUtilsProvider, featureConfigProvider, tnLEvaluatorProvider);
  }

  @Override
  public void injectMembers(SearchHubFragment instance) {
    // A provider that throws stops the sequence, leaving the earlier fields set and the later ones
    // untouched.
    injectHotelLauncher(instance, hotelLauncherProvider.get());
    injectStringSource(instance, stringSourceProvider.get());
    injectSearchFormUtils(instance, searchFormUtilsProvider.get());
    injectFeatureConfig(instance, featureConfigProvider.get());
    injectTnLEvaluator(instance, tnLEvaluatorProvider.get());
  }

  public static void injectHotelLauncher(SearchHubFragment instance, HotelLauncher hotelLauncher) {
    // Writes the field by direct access, so the field cannot be private and SearchHubFragment must
    // stay in this package. No null check is made.
    instance.hotelLauncher = hotelLauncher;
  }

  public static void injectStringSource(SearchHubFragment instance, StringSource stringSource) {
    instance.stringSource = stringSource;
  }

  public static void injectSearchFormUtils(SearchHubFragment instance,
      SearchFormUtils searchFormUtils) {
    instance.searchFormUtils = searchFormUtils;
  }

  public static void injectFeatureConfig(SearchHubFragment instance,
      ProductFlavourFeatureConfig featureConfig) {
    instance.featureConfig = featureConfig;
  }

  public static void injectTnLEvaluator(SearchHubFragment instance, TnLEvaluator tnLEvaluator) {
    // Like the other setters, it stores whatever the provider returned, including null.
    instance.tnLEvaluator = tnLEvaluator;
  }
}
