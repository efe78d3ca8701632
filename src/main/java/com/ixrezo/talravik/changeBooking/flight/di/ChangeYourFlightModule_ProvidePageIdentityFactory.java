/*
 * Supplies a UISPrimeData.PageIdentity without any inputs. get calls the static
 * providePageIdentity, which asks the ChangeYourFlightModule singleton and passes the result
 * through f_2.e. create returns one shared factory from InstanceHolder, since the factory holds no
 * state.
 */
package com.ixrezo.talravik.changeBooking.flight.di;

import com.ixrezo.analytics.tracking.data.UISPrimeData;

import v15.c_2;
import v15.f_2;

public final class ChangeYourFlightModule_ProvidePageIdentityFactory implements c_2<UISPrimeData.PageIdentity> {
  @Override
  public UISPrimeData.PageIdentity get() {
    return providePageIdentity();
  }

  public static ChangeYourFlightModule_ProvidePageIdentityFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UISPrimeData.PageIdentity providePageIdentity() {
    return f_2.e(ChangeYourFlightModule.INSTANCE.providePageIdentity());
  }

  public static final class InstanceHolder {
    static final ChangeYourFlightModule_ProvidePageIdentityFactory INSTANCE = new ChangeYourFlightModule_ProvidePageIdentityFactory();

    private InstanceHolder() {}
  }
}
