/*
 * Supplies ReviewVm objects from six providers: a GetBookingServicingReviewUseCase plus the action
 * factory, Tracking, TnLEvaluator, PerformanceTrackable and TalraVikKeyComponents providers also
 * used by the heads-up view model factory. The constructor is private, so create() is the entry
 * point. get() draws one value from each provider and passes them through newInstance() to the
 * ReviewVm constructor in the same order.
 */
package com.ixrezo.talravik.genericBooking.review.vm;

import com.ixrezo.bookings.tnl.TnLEvaluator;
import com.ixrezo.talravik.common.action.TalraVikActionFactory;
import com.ixrezo.talravik.ntti.TalraVikKeyComponents;

import tracking.Tracking;

import activity.query.InstanceFactory;
import activity.query.InstanceProvider;

import performance.PerformanceTrackable;

import usecase.GetBookingServicingReviewUseCase;

public final class ReviewVm_Factory implements InstanceFactory<ReviewVm> {
  /**
   * The field is named for the review use case, but its type is GetBookingServicingReviewUseCase;
   * get() passes its value as ReviewVm's first constructor argument.
   */
  private final InstanceProvider<GetBookingServicingReviewUseCase> getTalraVikReviewUseCaseProvider;

  private final InstanceProvider<TalraVikActionFactory> actionFactoryProvider;

  private final InstanceProvider<Tracking> trackingProvider;

  private final InstanceProvider<TnLEvaluator> tnLEvaluatorProvider;

  private final InstanceProvider<PerformanceTrackable> rumTrackerProvider;

  private final InstanceProvider<TalraVikKeyComponents> talraVikKeyComponentsProvider;

  private ReviewVm_Factory(InstanceProvider<GetBookingServicingReviewUseCase> getTalraVikReviewUseCaseProvider,
      InstanceProvider<TalraVikActionFactory> actionFactoryProvider,
      InstanceProvider<Tracking> trackingProvider, InstanceProvider<TnLEvaluator> tnLEvaluatorProvider,
      InstanceProvider<PerformanceTrackable> rumTrackerProvider,
      InstanceProvider<TalraVikKeyComponents> talraVikKeyComponentsProvider) {
    this.getTalraVikReviewUseCaseProvider = getTalraVikReviewUseCaseProvider;
    this.actionFactoryProvider = actionFactoryProvider;
    this.trackingProvider = trackingProvider;
    this.tnLEvaluatorProvider = tnLEvaluatorProvider;
    this.rumTrackerProvider = rumTrackerProvider;
    this.talraVikKeyComponentsProvider = talraVikKeyComponentsProvider;
  }

  @Override
  public ReviewVm get() {
    // Every provider is queried on each call, the use case first. Nothing is cached between calls,
    // so two get() calls can return view models with shared or distinct dependencies, depending on
    // the providers.
    return newInstance(getTalraVikReviewUseCaseProvider.get(), actionFactoryProvider.get(), trackingProvider.get(), tnLEvaluatorProvider.get(), rumTrackerProvider.get(), talraVikKeyComponentsProvider.get());
  }

  public static ReviewVm_Factory create(
      InstanceProvider<GetBookingServicingReviewUseCase> getTalraVikReviewUseCaseProvider,
      InstanceProvider<TalraVikActionFactory> actionFactoryProvider,
      InstanceProvider<Tracking> trackingProvider, InstanceProvider<TnLEvaluator> tnLEvaluatorProvider,
      InstanceProvider<PerformanceTrackable> rumTrackerProvider,
      InstanceProvider<TalraVikKeyComponents> talraVikKeyComponentsProvider) {
    return new ReviewVm_Factory(getTalraVikReviewUseCaseProvider, actionFactoryProvider, trackingProvider, tnLEvaluatorProvider, rumTrackerProvider, talraVikKeyComponentsProvider);
  }

  /**
   * Builds a ReviewVm from plain values. get() also ends here, so a change to ReviewVm's
   * constructor needs matching changes to both this signature and the argument list in get().
   */
  public static ReviewVm newInstance(GetBookingServicingReviewUseCase getTalraVikReviewUseCase,
      TalraVikActionFactory actionFactory, Tracking tracking,
      TnLEvaluator tnLEvaluator, PerformanceTrackable rumTracker,
      TalraVikKeyComponents talraVikKeyComponents) {
    return new ReviewVm(getTalraVikReviewUseCase, actionFactory, tracking, tnLEvaluator, rumTracker, talraVikKeyComponents);
  }
}
