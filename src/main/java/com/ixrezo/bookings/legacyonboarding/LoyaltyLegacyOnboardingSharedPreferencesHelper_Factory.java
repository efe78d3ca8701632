/*
 * Builds LoyaltyLegacyOnboardingSharedPreferencesHelper for Dagger from three providers: Android
 * SharedPreferences, a DateTimeSource and a StringSource. get() resolves each provider when it is
 * called and forwards the results to newInstance(), which calls the helper constructor. The helper
 * therefore receives its storage, time and string sources as arguments.
 */
package com.ixrezo.bookings.legacyonboarding;

import android.content.SharedPreferences;

import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource;
import com.ixrezo.bookings.utils.DateTimeSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyLegacyOnboardingSharedPreferencesHelper_Factory implements Factory<LoyaltyLegacyOnboardingSharedPreferencesHelper> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<DateTimeSource> dateTimeSourceProvider;

  private final Provider<StringSource> stringSourceProvider;

  public LoyaltyLegacyOnboardingSharedPreferencesHelper_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DateTimeSource> dateTimeSourceProvider,
      Provider<StringSource> stringSourceProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.dateTimeSourceProvider = dateTimeSourceProvider;
    this.stringSourceProvider = stringSourceProvider;
  }

  @Override
  public LoyaltyLegacyOnboardingSharedPreferencesHelper get() {
    // The providers resolve in the constructor's argument order, and a new helper is created on
    // every call.
    return newInstance(sharedPreferencesProvider.get(), dateTimeSourceProvider.get(), stringSourceProvider.get());
  }

  /**
   * Static alternative to the constructor; it stores the providers without resolving them.
   */
  public static LoyaltyLegacyOnboardingSharedPreferencesHelper_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DateTimeSource> dateTimeSourceProvider,
      Provider<StringSource> stringSourceProvider) {
    return new LoyaltyLegacyOnboardingSharedPreferencesHelper_Factory(sharedPreferencesProvider, dateTimeSourceProvider, stringSourceProvider);
  }

  /**
   * Builds a helper directly from resolved instances, bypassing the providers.
   */
  public static LoyaltyLegacyOnboardingSharedPreferencesHelper newInstance(
      SharedPreferences sharedPreferences, DateTimeSource dateTimeSource, StringSource stringSource) {
    return new LoyaltyLegacyOnboardingSharedPreferencesHelper(sharedPreferences, dateTimeSource, stringSource);
  }
}
