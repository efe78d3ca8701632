/*
 * Supplies an IoUtilsWrapper for Dagger from a Context. get() reads the context provider on each
 * call and passes the context to the static method. That method asks FlightModule.Companion for
 * the wrapper and passes the result through e_2.e before returning it.
 */
package com.ixrezo.shopping.flights.dagger;

import android.content.Context;

import bx0.e_2;

import com.ixrezo.bookings.androidcommon.utils.IoUtilsWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightModule_Companion_GetIoUtilsWrapperImpl$project_hcomReleaseFactory implements Factory<IoUtilsWrapper> {
  private final Provider<Context> contextProvider;

  public FlightModule_Companion_GetIoUtilsWrapperImpl$project_hcomReleaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IoUtilsWrapper get() {
    return getIoUtilsWrapperImpl$project_hcomRelease(contextProvider.get());
  }

  public static FlightModule_Companion_GetIoUtilsWrapperImpl$project_hcomReleaseFactory create(
      Provider<Context> contextProvider) {
    return new FlightModule_Companion_GetIoUtilsWrapperImpl$project_hcomReleaseFactory(contextProvider);
  }

  /**
   * Static, so a caller holding a Context can get the wrapper without a factory instance or
   * provider.
   */
  public static IoUtilsWrapper getIoUtilsWrapperImpl$project_hcomRelease(Context context) {
    return e_2.e(FlightModule.Companion.getIoUtilsWrapperImpl$project_hcomRelease(context));
  }
}
