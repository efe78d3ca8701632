/*
 * Produces LaunchListLogic objects from seven dependency sources kept in final fields. The
 * constructor is private, so create is the only way to build the factory. Each get call reads one
 * value from every source in constructor-parameter order and forwards them to newInstance, which
 * calls the LaunchListLogic constructor. Callers that already hold the seven values can call
 * newInstance directly and skip the stored sources.
 */
package com.ixrezo.bookings.launch.widget;

import com.ixrezo.account.user.IUserStateManager;
import com.ixrezo.bookings.androidcommon.pos.PointOfSaleSource;
import com.ixrezo.bookings.featureconfig.BaseFeatureConfiguration;
import com.ixrezo.bookings.features.FeatureSource;
import com.ixrezo.bookings.sharedui.SharedUIInitiator;
import com.ixrezo.platformfeatures.abacus.ABTestEvaluator;
import com.ixrezo.platformfeatures.data.utils.LocaleProvider;

import v15.c_2;
import v15.g_2;

/**
 * The factory holds no state beyond the seven source fields, which are set once in the
 * constructor, so one factory can serve any number of get calls.
 */
public final class LaunchListLogic_Factory implements c_2<LaunchListLogic> {
  private final g_2<IUserStateManager> userStateManagerProvider;

  private final g_2<PointOfSaleSource> pointOfSaleSourceProvider;

  private final g_2<ABTestEvaluator> abTestEvaluatorProvider;

  private final g_2<BaseFeatureConfiguration> featureConfigurationProvider;

  private final g_2<LocaleProvider> localeProvider;

  private final g_2<FeatureSource> featureSourceProvider;

  private final g_2<SharedUIInitiator> sharedUIInitiatorProvider;

  private LaunchListLogic_Factory(g_2<IUserStateManager> userStateManagerProvider,
      g_2<PointOfSaleSource> pointOfSaleSourceProvider,
      g_2<ABTestEvaluator> abTestEvaluatorProvider,
      g_2<BaseFeatureConfiguration> featureConfigurationProvider,
      g_2<LocaleProvider> localeProvider, g_2<FeatureSource> featureSourceProvider,
      g_2<SharedUIInitiator> sharedUIInitiatorProvider) {
    this.userStateManagerProvider = userStateManagerProvider;
    this.pointOfSaleSourceProvider = pointOfSaleSourceProvider;
    this.abTestEvaluatorProvider = abTestEvaluatorProvider;
    this.featureConfigurationProvider = featureConfigurationProvider;
    this.localeProvider = localeProvider;
    this.featureSourceProvider = featureSourceProvider;
    this.sharedUIInitiatorProvider = sharedUIInitiatorProvider;
  }

  @Override
  public LaunchListLogic get() {
    // get is called on each source on every call, so whether two LaunchListLogic objects share a
    // dependency depends on what each source returns. The argument order must match newInstance;
    // because each parameter has a different type, a mismatch fails to compile.
    return newInstance(userStateManagerProvider.get(), pointOfSaleSourceProvider.get(), abTestEvaluatorProvider.get(), featureConfigurationProvider.get(), localeProvider.get(), featureSourceProvider.get(), sharedUIInitiatorProvider.get());
  }

  /**
   * Takes the sources in the same order as the constructor and newInstance. Nothing is checked for
   * null here, so a null source fails only later, when get dereferences it.
   */
  public static LaunchListLogic_Factory create(
      g_2<IUserStateManager> userStateManagerProvider,
      g_2<PointOfSaleSource> pointOfSaleSourceProvider,
      g_2<ABTestEvaluator> abTestEvaluatorProvider,
      g_2<BaseFeatureConfiguration> featureConfigurationProvider,
      g_2<LocaleProvider> localeProvider, g_2<FeatureSource> featureSourceProvider,
      g_2<SharedUIInitiator> sharedUIInitiatorProvider) {
    return new LaunchListLogic_Factory(userStateManagerProvider, pointOfSaleSourceProvider, abTestEvaluatorProvider, featureConfigurationProvider, localeProvider, featureSourceProvider, sharedUIInitiatorProvider);
  }

  /**
   * Passes its arguments straight to the LaunchListLogic constructor in the same order, with no
   * checks.
   */
  public static LaunchListLogic newInstance(IUserStateManager userStateManager,
      PointOfSaleSource pointOfSaleSource, ABTestEvaluator abTestEvaluator,
      BaseFeatureConfiguration featureConfiguration, LocaleProvider localeProvider,
      FeatureSource featureSource, SharedUIInitiator sharedUIInitiator) {
    return new LaunchListLogic(userStateManager, pointOfSaleSource, abTestEvaluator, featureConfiguration, localeProvider, featureSource, sharedUIInitiator);
  }
}
