/*
 * Produces TripsTemplateViewModelImpl for Dagger from six providers captured when the factory is
 * made: TemplateRepo, UserState, UserLoginStateChangeListener, TnLSdkAdapter, TripsKeyComponents
 * and PerformanceTracker. create and the constructor are two equivalent ways to build the factory.
 * get resolves all six providers on each call and forwards the values to newInstance. newInstance
 * is the single place that invokes the view model constructor, so the argument order there must
 * match that constructor.
 */
package com.ixrezo.trips.template;

import dagger.internal.Factory;

import com.ixrezo.bookings.performance.tracker.PerformanceTracker;
import com.ixrezo.bookings.platformfeatures.user.UserLoginStateChangeListener;
import com.ixrezo.bookings.platformfeatures.user.UserState;
import com.ixrezo.bookings.services.template.TemplateRepo;
import com.ixrezo.bookings.tnl.TnLSdkAdapter;
import com.ixrezo.performance.TripsKeyComponents;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class TripsTemplateViewModelImpl_Factory implements Factory<TripsTemplateViewModelImpl> {
  private final Provider<TemplateRepo> templateRepoProvider;

  private final Provider<UserState> userStateProvider;

  private final Provider<UserLoginStateChangeListener> userLoginStateChangeListenerProvider;

  private final Provider<TnLSdkAdapter> tnlAdapterProvider;

  private final Provider<TripsKeyComponents> tripsComponentsProvider;

  private final Provider<PerformanceTracker> performanceTrackerProvider;

  public TripsTemplateViewModelImpl_Factory(Provider<TemplateRepo> templateRepoProvider,
      Provider<UserState> userStateProvider,
      Provider<UserLoginStateChangeListener> userLoginStateChangeListenerProvider,
      Provider<TnLSdkAdapter> tnlAdapterProvider,
      Provider<TripsKeyComponents> tripsComponentsProvider,
      Provider<PerformanceTracker> performanceTrackerProvider) {
    this.templateRepoProvider = templateRepoProvider;
    this.userStateProvider = userStateProvider;
    this.userLoginStateChangeListenerProvider = userLoginStateChangeListenerProvider;
    this.tnlAdapterProvider = tnlAdapterProvider;
    this.tripsComponentsProvider = tripsComponentsProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
  }

  @Override
  public TripsTemplateViewModelImpl get() {
    // Java evaluates these provider calls left to right in constructor order, so any provider
    // whose get has side effects runs in that sequence. A provider that returns a new object on
    // each call gives every view model its own instance.
    return newInstance(templateRepoProvider.get(), userStateProvider.get(), userLoginStateChangeListenerProvider.get(), tnlAdapterProvider.get(), tripsComponentsProvider.get(), performanceTrackerProvider.get());
  }

  public static TripsTemplateViewModelImpl_Factory create(
      Provider<TemplateRepo> templateRepoProvider, Provider<UserState> userStateProvider,
      Provider<UserLoginStateChangeListener> userLoginStateChangeListenerProvider,
      Provider<TnLSdkAdapter> tnlAdapterProvider,
      Provider<TripsKeyComponents> tripsComponentsProvider,
      Provider<PerformanceTracker> performanceTrackerProvider) {
    return new TripsTemplateViewModelImpl_Factory(templateRepoProvider, userStateProvider, userLoginStateChangeListenerProvider, tnlAdapterProvider, tripsComponentsProvider, performanceTrackerProvider);
  }

  /**
   * Static so that callers already holding the dependencies can build the view model without
   * providers. Its parameter order is the contract shared by get and the constructor.
   */
  public static TripsTemplateViewModelImpl newInstance(TemplateRepo templateRepo,
      UserState userState, UserLoginStateChangeListener userLoginStateChangeListener,
      TnLSdkAdapter tnlAdapter, TripsKeyComponents tripsComponents,
      PerformanceTracker performanceTracker) {
    return new TripsTemplateViewModelImpl(templateRepo, userState, userLoginStateChangeListener, tnlAdapter, tripsComponents, performanceTracker);
  }
}
