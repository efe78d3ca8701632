/*
 * Constructs a ReferFriendViewModel from eight dependencies, each held behind its own provider.
 * get resolves every provider and passes the results to newInstance in constructor order, and
 * newInstance only calls the constructor. create and the public constructor take the same eight
 * arguments in the same order.
 */
package com.ixrezo.bookings.androidcommon.viewmodel;

import androidx.lifecycle.MutableLiveData;

import internal.Factory;

import com.ixrezo.bookings.androidcommon.error.CoroutineNetworkErrorHandler;
import com.ixrezo.bookings.features.FeatureSource;
import com.ixrezo.bookings.platformfeatures.abacus.ABTestEvaluator;
import com.ixrezo.bookings.platformfeatures.user.IBaseUserStateManager;
import com.ixrezo.bookings.services.onekey.TeldaLiaBannerRemoteDataSource;
import com.ixrezo.bookings.utils.IRAFGraphqlServiceRepo;
import com.ixrezo.bookings.utils.navigation.ReferFriendLauncher;

import vf.OneKeyBanner;

import inject.Provider;

public final class ReferFriendViewModel_Factory implements Factory<ReferFriendViewModel> {
  private final Provider<IRAFGraphqlServiceRepo> rafGraphqlServiceRepoProvider;

  private final Provider<ReferFriendLauncher> referFriendLauncherProvider;

  private final Provider<FeatureSource> featureSourceProvider;

  private final Provider<IBaseUserStateManager> userStateManagerProvider;

  private final Provider<ABTestEvaluator> abTestEvaluatorProvider;

  private final Provider<TeldaLiaBannerRemoteDataSource> teldaLiaBannerRemoteDataSourceProvider;

  /**
   * The banner LiveData comes from a provider like every other dependency. Whether view models
   * share one LiveData or each gets its own therefore depends entirely on how that provider is
   * bound.
   */
  private final Provider<MutableLiveData<OneKeyBanner.Data>> liveDataOneKeyBannerProvider;

  private final Provider<CoroutineNetworkErrorHandler> coroutineErrorHandlerProvider;

  public ReferFriendViewModel_Factory(
      Provider<IRAFGraphqlServiceRepo> rafGraphqlServiceRepoProvider,
      Provider<ReferFriendLauncher> referFriendLauncherProvider,
      Provider<FeatureSource> featureSourceProvider,
      Provider<IBaseUserStateManager> userStateManagerProvider,
      Provider<ABTestEvaluator> abTestEvaluatorProvider,
      Provider<TeldaLiaBannerRemoteDataSource> teldaLiaBannerRemoteDataSourceProvider,
      Provider<MutableLiveData<OneKeyBanner.Data>> liveDataOneKeyBannerProvider,
      Provider<CoroutineNetworkErrorHandler> coroutineErrorHandlerProvider) {
    // The providers are only stored here. None is called until get, so constructing this factory
    // creates no dependency and fails on none.
    this.rafGraphqlServiceRepoProvider = rafGraphqlServiceRepoProvider;
    this.referFriendLauncherProvider = referFriendLauncherProvider;
    this.featureSourceProvider = featureSourceProvider;
    this.userStateManagerProvider = userStateManagerProvider;
    this.abTestEvaluatorProvider = abTestEvaluatorProvider;
    this.teldaLiaBannerRemoteDataSourceProvider = teldaLiaBannerRemoteDataSourceProvider;
    this.liveDataOneKeyBannerProvider = liveDataOneKeyBannerProvider;
    this.coroutineErrorHandlerProvider = coroutineErrorHandlerProvider;
  }

  @Override
  public ReferFriendViewModel get() {
    // Each call resolves all eight providers again, evaluating the arguments left to right as Java
    // does. If any provider throws, the providers after it are not called and no view model is
    // created. Unless a provider caches its value, two calls yield view models with separate
    // dependency instances.
    return newInstance(rafGraphqlServiceRepoProvider.get(), referFriendLauncherProvider.get(), featureSourceProvider.get(), userStateManagerProvider.get(), abTestEvaluatorProvider.get(), teldaLiaBannerRemoteDataSourceProvider.get(), liveDataOneKeyBannerProvider.get(), coroutineErrorHandlerProvider.get());
  }

  public static ReferFriendViewModel_Factory create(
      Provider<IRAFGraphqlServiceRepo> rafGraphqlServiceRepoProvider,
      Provider<ReferFriendLauncher> referFriendLauncherProvider,
      Provider<FeatureSource> featureSourceProvider,
      Provider<IBaseUserStateManager> userStateManagerProvider,
      Provider<ABTestEvaluator> abTestEvaluatorProvider,
      Provider<TeldaLiaBannerRemoteDataSource> teldaLiaBannerRemoteDataSourceProvider,
      Provider<MutableLiveData<OneKeyBanner.Data>> liveDataOneKeyBannerProvider,
      Provider<CoroutineNetworkErrorHandler> coroutineErrorHandlerProvider) {
    // All eight parameter types differ, so an argument placed in the wrong slot fails to compile
    // instead of wiring in the wrong dependency.
    return new ReferFriendViewModel_Factory(rafGraphqlServiceRepoProvider, referFriendLauncherProvider, featureSourceProvider, userStateManagerProvider, abTestEvaluatorProvider, teldaLiaBannerRemoteDataSourceProvider, liveDataOneKeyBannerProvider, coroutineErrorHandlerProvider);
  }

  /**
   * Takes already-resolved dependencies and bypasses the providers entirely. No null check is
   * applied to any argument before the constructor runs.
   */
  public static ReferFriendViewModel newInstance(IRAFGraphqlServiceRepo rafGraphqlServiceRepo,
      ReferFriendLauncher referFriendLauncher, FeatureSource featureSource,
      IBaseUserStateManager userStateManager, ABTestEvaluator abTestEvaluator,
      TeldaLiaBannerRemoteDataSource teldaLiaBannerRemoteDataSource,
      MutableLiveData<OneKeyBanner.Data> liveDataOneKeyBanner, CoroutineNetworkErrorHandler coroutineErrorHandler) {
    return new ReferFriendViewModel(rafGraphqlServiceRepo, referFriendLauncher, featureSource, userStateManager, abTestEvaluator, teldaLiaBannerRemoteDataSource, liveDataOneKeyBanner, coroutineErrorHandler);
  }
}
