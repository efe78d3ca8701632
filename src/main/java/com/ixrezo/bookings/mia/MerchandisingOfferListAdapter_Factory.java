/*
 * Supplies MerchandisingOfferListAdapter objects, which take no arguments. create always hands out
 * one shared factory, while get and newInstance build a fresh adapter on every call.
 */
package com.ixrezo.bookings.mia;

import provide.InstanceFactory;

public final class MerchandisingOfferListAdapter_Factory implements InstanceFactory<MerchandisingOfferListAdapter> {
  @Override
  public MerchandisingOfferListAdapter get() {
    return newInstance();
  }

  public static MerchandisingOfferListAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MerchandisingOfferListAdapter newInstance() {
    return new MerchandisingOfferListAdapter();
  }

  /**
   * The JVM initializes this nested class, and with it INSTANCE, once, on first use.
   */
  public static final class InstanceHolder {
    static final MerchandisingOfferListAdapter_Factory INSTANCE = new MerchandisingOfferListAdapter_Factory();

    private InstanceHolder() {}
  }
}
