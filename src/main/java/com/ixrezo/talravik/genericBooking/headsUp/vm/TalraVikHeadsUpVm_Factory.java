/*
 * Supplies TalraVikHeadsUpVm objects from five injected providers: an action factory, Tracking, a
 * TnLEvaluator, a PerformanceTrackable and TalraVikKeyComponents. The constructor is private, so
 * create() is the only way to obtain the factory. get() pulls one value from each provider in
 * constructor-parameter order and passes them to newInstance(), which forwards them unchanged to
 * the view model constructor.
 */
package com.ixrezo.talravik.genericBooking.headsUp.vm;

import com.ixrezo.bookings.tnl.TnLEvaluator;
import com.ixrezo.talravik.common.action.TalraVikActionFactory;
import com.ixrezo.talravik.ntti.TalraVikKeyComponents;

import tracking.Tracking;

import activity.query.InstanceFactory;
import activity.query.InstanceProvider;

import performance.PerformanceTrackable;

/**
 * Creates a fresh TalraVikHeadsUpVm per get(); the factory holds only providers, never a
 * built view model.
 */
public final class TalraVikHeadsUpVm_Factory implements InstanceFactory<TalraVikHeadsUpVm> {
  /**
   * Each provider field is final and set once in the constructor, and the factory keeps no other
   * state, so one instance can serve repeated get() calls.
   */
  private final InstanceProvider<TalraVikActionFactory> actionFactoryProvider;

  private final InstanceProvider<Tracking> bexTrackingProvider;

  private final InstanceProvider<TnLEvaluator> tnLEvaluatorProvider;

  private final InstanceProvider<PerformanceTrackable> rumTrackerProvider;

  private final InstanceProvider<TalraVikKeyComponents> talraVikKeyComponentsProvider;

  private TalraVikHeadsUpVm_Factory(InstanceProvider<TalraVikActionFactory> actionFactoryProvider,
      InstanceProvider<Tracking> bexTrackingProvider, InstanceProvider<TnLEvaluator> tnLEvaluatorProvider,
      InstanceProvider<PerformanceTrackable> rumTrackerProvider,
      InstanceProvider<TalraVikKeyComponents> talraVikKeyComponentsProvider) {
    this.actionFactoryProvider = actionFactoryProvider;
    this.bexTrackingProvider = bexTrackingProvider;
    this.tnLEvaluatorProvider = tnLEvaluatorProvider;
    this.rumTrackerProvider = rumTrackerProvider;
    this.talraVikKeyComponentsProvider = talraVikKeyComponentsProvider;
  }

  @Override
  public TalraVikHeadsUpVm get() {
    // Each call asks every provider anew, so whether arguments are shared or fresh across view
    // models depends on how those providers are scoped.
    return newInstance(actionFactoryProvider.get(), bexTrackingProvider.get(), tnLEvaluatorProvider.get(), rumTrackerProvider.get(), talraVikKeyComponentsProvider.get());
  }

  public static TalraVikHeadsUpVm_Factory create(
      InstanceProvider<TalraVikActionFactory> actionFactoryProvider,
      InstanceProvider<Tracking> bexTrackingProvider, InstanceProvider<TnLEvaluator> tnLEvaluatorProvider,
      InstanceProvider<PerformanceTrackable> rumTrackerProvider,
      InstanceProvider<TalraVikKeyComponents> talraVikKeyComponentsProvider) {
    return new TalraVikHeadsUpVm_Factory(actionFactoryProvider, bexTrackingProvider, tnLEvaluatorProvider, rumTrackerProvider, talraVikKeyComponentsProvider);
  }

  /**
   * This is the direct construction path, and it skips the providers. get() also goes through it,
   * so both paths build the view model the same way.
   */
  public static TalraVikHeadsUpVm newInstance(TalraVikActionFactory actionFactory,
      Tracking bexTracking, TnLEvaluator tnLEvaluator, PerformanceTrackable rumTracker,
      TalraVikKeyComponents talraVikKeyComponents) {
    return new TalraVikHeadsUpVm(actionFactory, bexTracking, tnLEvaluator, rumTracker, talraVikKeyComponents);
  }
}
