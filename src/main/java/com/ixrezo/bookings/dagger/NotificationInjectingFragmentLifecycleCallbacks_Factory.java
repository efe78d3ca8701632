/*
 * Builds NotificationInjectingFragmentLifecycleCallbacks objects for the injection graph from
 * eleven dependencies covering fonts, resources, strings, gestures, URIs, intents, notification
 * settings and tracking, the notification center repository, bucketing and image loading. The
 * constructor only stores eleven providers. get() resolves each of them and hands the results to
 * newInstance, which calls the callbacks' constructor. create() is the static entry point that
 * builds the factory from the same providers, and newInstance lets code with ready-made
 * dependencies skip the providers entirely.
 */
package com.ixrezo.bookings.dagger;

import dagger.Factory;

import com.ixrezo.bookings.androidcommon.utils.FontProvider;
import com.ixrezo.bookings.androidcommon.utils.UriProvider;
import com.ixrezo.bookings.androidcommon.utils.fetchresource.IFetchResources;
import com.ixrezo.bookings.androidcommon.utils.imageloader.ImageLoader;
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource;
import com.ixrezo.bookings.notification.NotificationCenterRepo;
import com.ixrezo.bookings.notification.NotificationSettingsAndTrackingUtils;
import com.ixrezo.bookings.notification.util.DownUpFlingListener;
import com.ixrezo.bookings.notification.util.GestureDetectorProvider;
import com.ixrezo.bookings.utils.intent.EGIntentFactory;
import com.ixrezo.communications.inbox.NotificationCenterBucketingUtil;

import inject.Provider;

/**
 * Because get() always goes through newInstance, which uses new, each call yields a distinct
 * callbacks object even when every provider returns shared instances.
 */
public final class NotificationInjectingFragmentLifecycleCallbacks_Factory implements Factory<NotificationInjectingFragmentLifecycleCallbacks> {
  /**
   * Each of the eleven fields below holds a provider, not a resolved dependency. Constructing the
   * factory therefore triggers no lookups, and each dependency is only obtained when get() runs.
   */
  private final Provider<FontProvider> fontProvider;

  private final Provider<IFetchResources> resourceFetcherProvider;

  private final Provider<StringSource> stringSourceProvider;

  private final Provider<GestureDetectorProvider> gestureDetectorProvider;

  private final Provider<DownUpFlingListener> downUpFlingListenerProvider;

  private final Provider<UriProvider> uriProvider;

  private final Provider<EGIntentFactory> intentFactoryProvider;

  private final Provider<NotificationSettingsAndTrackingUtils> notificationSettingsAndTrackingUtilsProvider;

  private final Provider<NotificationCenterRepo> notificationCenterRepoProvider;

  private final Provider<NotificationCenterBucketingUtil> bucketingUtilProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public NotificationInjectingFragmentLifecycleCallbacks_Factory(
      Provider<FontProvider> fontProvider, Provider<IFetchResources> resourceFetcherProvider,
      Provider<StringSource> stringSourceProvider,
      Provider<GestureDetectorProvider> gestureDetectorProvider,
      Provider<DownUpFlingListener> downUpFlingListenerProvider, Provider<UriProvider> uriProvider,
      Provider<EGIntentFactory> intentFactoryProvider,
      Provider<NotificationSettingsAndTrackingUtils> notificationSettingsAndTrackingUtilsProvider,
      Provider<NotificationCenterRepo> notificationCenterRepoProvider,
      Provider<NotificationCenterBucketingUtil> bucketingUtilProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    // Only references are stored here. No provider is called and no argument is checked for null,
    // so a null provider would only surface once get() dereferences it.
    this.fontProvider = fontProvider;
    this.resourceFetcherProvider = resourceFetcherProvider;
    this.stringSourceProvider = stringSourceProvider;
    this.gestureDetectorProvider = gestureDetectorProvider;
    this.downUpFlingListenerProvider = downUpFlingListenerProvider;
    this.uriProvider = uriProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.notificationSettingsAndTrackingUtilsProvider = notificationSettingsAndTrackingUtilsProvider;
    this.notificationCenterRepoProvider = notificationCenterRepoProvider;
    this.bucketingUtilProvider = bucketingUtilProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public NotificationInjectingFragmentLifecycleCallbacks get() {
    // The eleven providers are queried left to right in the same order as the callbacks class's
    // constructor parameters, and every lookup happens again on each call. If any provider throws,
    // no callbacks object is built.
    return newInstance(fontProvider.get(), resourceFetcherProvider.get(), stringSourceProvider.get(), gestureDetectorProvider.get(), downUpFlingListenerProvider.get(), uriProvider.get(), intentFactoryProvider.get(), notificationSettingsAndTrackingUtilsProvider.get(), notificationCenterRepoProvider.get(), bucketingUtilProvider.get(), imageLoaderProvider.get());
  }

  public static NotificationInjectingFragmentLifecycleCallbacks_Factory create(
      Provider<FontProvider> fontProvider, Provider<IFetchResources> resourceFetcherProvider,
      Provider<StringSource> stringSourceProvider,
      Provider<GestureDetectorProvider> gestureDetectorProvider,
      Provider<DownUpFlingListener> downUpFlingListenerProvider, Provider<UriProvider> uriProvider,
      Provider<EGIntentFactory> intentFactoryProvider,
      Provider<NotificationSettingsAndTrackingUtils> notificationSettingsAndTrackingUtilsProvider,
      Provider<NotificationCenterRepo> notificationCenterRepoProvider,
      Provider<NotificationCenterBucketingUtil> bucketingUtilProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    // Passes the providers straight through in constructor order. Adding a dependency means
    // extending this list, the fields, the constructor, get() and newInstance together, keeping
    // one order in all five.
    return new NotificationInjectingFragmentLifecycleCallbacks_Factory(fontProvider, resourceFetcherProvider, stringSourceProvider, gestureDetectorProvider, downUpFlingListenerProvider, uriProvider, intentFactoryProvider, notificationSettingsAndTrackingUtilsProvider, notificationCenterRepoProvider, bucketingUtilProvider, imageLoaderProvider);
  }

  public static NotificationInjectingFragmentLifecycleCallbacks newInstance(
      FontProvider fontProvider, IFetchResources resourceFetcher, StringSource stringSource,
      GestureDetectorProvider gestureDetectorProvider,
      DownUpFlingListener downUpFlingListener, UriProvider uriProvider,
      EGIntentFactory intentFactory,
      NotificationSettingsAndTrackingUtils notificationSettingsAndTrackingUtils,
      NotificationCenterRepo notificationCenterRepo,
      NotificationCenterBucketingUtil bucketingUtil, ImageLoader imageLoader) {
    // Arguments are matched to the callbacks class's constructor by position, not by name, so
    // their order must line up with it.
    return new NotificationInjectingFragmentLifecycleCallbacks(fontProvider, resourceFetcher, stringSource, gestureDetectorProvider, downUpFlingListener, uriProvider, intentFactory, notificationSettingsAndTrackingUtils, notificationCenterRepo, bucketingUtil, imageLoader);
  }
}
