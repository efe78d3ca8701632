/*
 * Builds LodgingPriceAlertsDataPersistenceImpl objects around a SharedPreferences value. create
 * stores the SharedPreferences source, and each get call reads a SharedPreferences from it and
 * passes it to newInstance, which calls the constructor.
 */
package com.ixrezo.bookings.lodging;

import android.content.SharedPreferences;

import v15.c_2;
import v15.g_2;

public final class LodgingPriceAlertsDataPersistenceImpl_Factory implements c_2<LodgingPriceAlertsDataPersistenceImpl> {
  private final g_2<SharedPreferences> sharedPreferencesProvider;

  private LodgingPriceAlertsDataPersistenceImpl_Factory(
      g_2<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LodgingPriceAlertsDataPersistenceImpl get() {
    // The source is read on every call and newInstance always uses new, so repeated get calls each
    // create a separate persistence object.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static LodgingPriceAlertsDataPersistenceImpl_Factory create(
      g_2<SharedPreferences> sharedPreferencesProvider) {
    return new LodgingPriceAlertsDataPersistenceImpl_Factory(sharedPreferencesProvider);
  }

  public static LodgingPriceAlertsDataPersistenceImpl newInstance(
      SharedPreferences sharedPreferences) {
    return new LodgingPriceAlertsDataPersistenceImpl(sharedPreferences);
  }
}
