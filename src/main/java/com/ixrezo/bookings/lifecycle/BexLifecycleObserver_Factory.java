/*
 * Creates BexLifecycleObserver instances from six stored sources. create keeps the sources. get
 * resolves five of them to values, but the logger source is not resolved: it goes through b_2.b,
 * and the result reaches newInstance as an a_2 of LoggingProvider. newInstance then forwards
 * everything to the observer's constructor in the same order.
 */
package com.ixrezo.bookings.lifecycle;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.ixrezo.analytics.legacy.LoggingProvider;
import com.ixrezo.bookings.appstartup.AppInitializer;
import com.ixrezo.bookings.tnl.TnLEvaluator;

import j15.a_2;

import tracking.Tracking;

import v15.b_2;
import v15.c_2;
import v15.g_2;

public final class BexLifecycleObserver_Factory implements c_2<BexLifecycleObserver> {
  private final g_2<Context> contextProvider;

  private final g_2<AppInitializer> appInitializerProvider;

  private final g_2<LoggingProvider> loggerProvider;

  private final g_2<NotificationManagerCompat> notificationManagerProvider;

  private final g_2<Tracking> bexTrackingProvider;

  private final g_2<TnLEvaluator> tnLEvaluatorProvider;

  private BexLifecycleObserver_Factory(g_2<Context> contextProvider,
      g_2<AppInitializer> appInitializerProvider, g_2<LoggingProvider> loggerProvider,
      g_2<NotificationManagerCompat> notificationManagerProvider, g_2<Tracking> bexTrackingProvider,
      g_2<TnLEvaluator> tnLEvaluatorProvider) {
    this.contextProvider = contextProvider;
    this.appInitializerProvider = appInitializerProvider;
    this.loggerProvider = loggerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.bexTrackingProvider = bexTrackingProvider;
    this.tnLEvaluatorProvider = tnLEvaluatorProvider;
  }

  @Override
  public BexLifecycleObserver get() {
    // Unlike the other five arguments, get is not called on loggerProvider here. The source itself
    // goes to b_2.b, and the a_2 that comes back fills the logger parameter.
    return newInstance(contextProvider.get(), appInitializerProvider.get(), b_2.b(loggerProvider), notificationManagerProvider.get(), bexTrackingProvider.get(), tnLEvaluatorProvider.get());
  }

  public static BexLifecycleObserver_Factory create(g_2<Context> contextProvider,
      g_2<AppInitializer> appInitializerProvider, g_2<LoggingProvider> loggerProvider,
      g_2<NotificationManagerCompat> notificationManagerProvider, g_2<Tracking> bexTrackingProvider,
      g_2<TnLEvaluator> tnLEvaluatorProvider) {
    return new BexLifecycleObserver_Factory(contextProvider, appInitializerProvider, loggerProvider, notificationManagerProvider, bexTrackingProvider, tnLEvaluatorProvider);
  }

  /**
   * Takes the logger as an a_2 of LoggingProvider rather than a LoggingProvider, so direct callers
   * must supply that wrapper type. The other arguments pass to the constructor unchanged and in
   * order.
   */
  public static BexLifecycleObserver newInstance(Context context, AppInitializer appInitializer,
      a_2<LoggingProvider> logger, NotificationManagerCompat notificationManager, Tracking bexTracking,
      TnLEvaluator tnLEvaluator) {
    return new BexLifecycleObserver(context, appInitializer, logger, notificationManager, bexTracking, tnLEvaluator);
  }
}
