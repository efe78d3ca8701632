/*
 * Builds PushNotificationsByFirebaseProvider objects from six stored providers. get asks every
 * provider for a value on each call and passes the results to newInstance, which calls the
 * constructor. Because the constructor is private, create is the only way to obtain a factory.
 * newInstance can also be called directly when the dependencies are already in hand.
 */
package com.ixrezo.bookings.firebasepush;

import android.app.NotificationManager;
import android.content.Context;

import com.ixrezo.bookings.androidcommon.utils.BrandNameSource;
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource;
import com.ixrezo.bookings.launch.NotificationChannelProvider;

import v15.c_2;
import v15.g_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushNotificationsByFirebaseProvider_Factory implements c_2<PushNotificationsByFirebaseProvider> {
  private final g_2<Context> contextProvider;

  private final g_2<NotificationManager> notificationManagerProvider;

  private final g_2<BrandNameSource> brandNameSourceProvider;

  // Supplies the SDK version boxed as an Integer; get unboxes it to the int the constructor takes.
  private final g_2<Integer> sdkVersionProvider;

  private final g_2<NotificationChannelProvider> channelProvider;

  private final g_2<StringSource> stringSourceProvider;

  private PushNotificationsByFirebaseProvider_Factory(g_2<Context> contextProvider,
      g_2<NotificationManager> notificationManagerProvider,
      g_2<BrandNameSource> brandNameSourceProvider,
      g_2<Integer> sdkVersionProvider, g_2<NotificationChannelProvider> channelProvider,
      g_2<StringSource> stringSourceProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.brandNameSourceProvider = brandNameSourceProvider;
    this.sdkVersionProvider = sdkVersionProvider;
    this.channelProvider = channelProvider;
    this.stringSourceProvider = stringSourceProvider;
  }

  @Override
  public PushNotificationsByFirebaseProvider get() {
    // intValue is called on the provided Integer, so a provider returning null throws
    // NullPointerException here, before the two providers after it are asked.
    return newInstance(contextProvider.get(), notificationManagerProvider.get(), brandNameSourceProvider.get(), sdkVersionProvider.get().intValue(), channelProvider.get(), stringSourceProvider.get());
  }

  public static PushNotificationsByFirebaseProvider_Factory create(
      g_2<Context> contextProvider,
      g_2<NotificationManager> notificationManagerProvider,
      g_2<BrandNameSource> brandNameSourceProvider,
      g_2<Integer> sdkVersionProvider,
      g_2<NotificationChannelProvider> channelProvider,
      g_2<StringSource> stringSourceProvider) {
    return new PushNotificationsByFirebaseProvider_Factory(contextProvider, notificationManagerProvider, brandNameSourceProvider, sdkVersionProvider, channelProvider, stringSourceProvider);
  }

  // Bypasses the providers entirely: the caller supplies each dependency, with the SDK version as
  // a plain int.
  public static PushNotificationsByFirebaseProvider newInstance(Context context,
      NotificationManager notificationManager, BrandNameSource brandNameSource, int sdkVersion,
      NotificationChannelProvider channelProvider, StringSource stringSource) {
    return new PushNotificationsByFirebaseProvider(context, notificationManager, brandNameSource, sdkVersion, channelProvider, stringSource);
  }
}
