/*
 * Supplies SearchCriteriaInputHelper, which has no dependencies. Every create() call returns the
 * same factory held in InstanceHolder, but get() builds a new helper each time rather than reusing
 * one.
 */
package com.ixrezo.bookings.androidcommon.socialshare.utils;

import dagger.internal.Factory;

public final class SearchCriteriaInputHelper_Factory implements Factory<SearchCriteriaInputHelper> {
  @Override
  public SearchCriteriaInputHelper get() {
    return newInstance();
  }

  public static SearchCriteriaInputHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchCriteriaInputHelper newInstance() {
    return new SearchCriteriaInputHelper();
  }

  public static final class InstanceHolder {
    static final SearchCriteriaInputHelper_Factory INSTANCE = new SearchCriteriaInputHelper_Factory();

    private InstanceHolder() {}
  }
}
