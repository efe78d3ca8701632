/*
 * Builds TripsNavigatorImpl from an INavUtilsWrapper, a TripsIntentLauncher and an
 * InboxBucketingUtil. create keeps a provider for each, and every get reads all three and
 * constructs a new navigator through newInstance.
 */
package com.ixrezo.bookings.navigation;

import com.ixrezo.bookings.utils.navigation.INavUtilsWrapper;
import com.ixrezo.communications.inbox.InboxBucketingUtil;

import provide.InstanceFactory;
import provide.InstanceProvider;

public final class TripsNavigatorImpl_Factory implements InstanceFactory<TripsNavigatorImpl> {
  private final InstanceProvider<INavUtilsWrapper> navUtilsProvider;

  /**
   * TripsIntentLauncher lives in this same package, so it needs no import.
   */
  private final InstanceProvider<TripsIntentLauncher> launcherProvider;

  private final InstanceProvider<InboxBucketingUtil> inboxBucketingUtilProvider;

  private TripsNavigatorImpl_Factory(InstanceProvider<INavUtilsWrapper> navUtilsProvider,
      InstanceProvider<TripsIntentLauncher> launcherProvider,
      InstanceProvider<InboxBucketingUtil> inboxBucketingUtilProvider) {
    this.navUtilsProvider = navUtilsProvider;
    this.launcherProvider = launcherProvider;
    this.inboxBucketingUtilProvider = inboxBucketingUtilProvider;
  }

  public static TripsNavigatorImpl_Factory create(
      InstanceProvider<INavUtilsWrapper> navUtilsProvider,
      InstanceProvider<TripsIntentLauncher> launcherProvider,
      InstanceProvider<InboxBucketingUtil> inboxBucketingUtilProvider) {
    return new TripsNavigatorImpl_Factory(navUtilsProvider, launcherProvider, inboxBucketingUtilProvider);
  }

  /**
   * The parameters follow the order of the TripsNavigatorImpl constructor: navigation wrapper,
   * then launcher, then bucketing util.
   */
  public static TripsNavigatorImpl newInstance(INavUtilsWrapper navUtils,
      TripsIntentLauncher launcher, InboxBucketingUtil inboxBucketingUtil) {
    return new TripsNavigatorImpl(navUtils, launcher, inboxBucketingUtil);
  }

  @Override
  public TripsNavigatorImpl get() {
    // Providers are asked in that same order, and an exception from any one of them stops the call
    // before the navigator is built.
    return newInstance(navUtilsProvider.get(), launcherProvider.get(), inboxBucketingUtilProvider.get());
  }
}
