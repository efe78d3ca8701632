/*
 * Builds CarFeedBackDialogViewModel instances for Dagger by holding one javax.inject.Provider per
 * constructor argument. On each get(), it pulls a value from every provider and passes them to the
 * view model constructor. create() wraps a set of providers in a new factory, while newInstance()
 * takes already resolved values and calls the constructor without going through providers. The
 * only state is the nine final provider references, which are fixed at construction and never
 * reassigned.
 */
package com.ixrezo.cars.carfeedback;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import com.ixrezo.analytics.tracking.uisPrime.ExtensionProvider;
import com.ixrezo.bookings.androidcommon.pos.PointOfSaleSource;
import com.ixrezo.bookings.platformfeatures.duaid.DeviceUserAgentIdProvider;
import com.ixrezo.bookings.platformfeatures.user.UserState;
import com.ixrezo.cars.analytics.CarsTracking;
import com.ixrezo.cars.common.CarsPageIdentityProvider;
import com.ixrezo.cars.domain.CarApiUseCase;
import com.ixrezo.cars.shared.CarSearchResultsSharedViewModel;

import javax.inject.Provider;

public final class CarFeedBackDialogViewModel_Factory implements Factory<CarFeedBackDialogViewModel> {
  /**
   * Providers are stored rather than resolved, so no dependency is fetched until get() runs, and
   * each get() fetches again.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserState> userStateManagerProvider;

  private final Provider<DeviceUserAgentIdProvider> deviceUserAgentIdProvider;

  private final Provider<CarApiUseCase> carApiUseCaseProvider;

  private final Provider<CarsTracking> carsTrackingProvider;

  private final Provider<ExtensionProvider> extensionProvider;

  private final Provider<CarsPageIdentityProvider> pageIdentityProvider;

  private final Provider<PointOfSaleSource> pointOfSaleSourceProvider;

  private final Provider<CarSearchResultsSharedViewModel> carSearchResultsSharedViewModelProvider;

  /**
   * No null checks happen here, so a null provider only surfaces as a NullPointerException when
   * get() later calls it.
   */
  public CarFeedBackDialogViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserState> userStateManagerProvider,
      Provider<DeviceUserAgentIdProvider> deviceUserAgentIdProvider,
      Provider<CarApiUseCase> carApiUseCaseProvider, Provider<CarsTracking> carsTrackingProvider,
      Provider<ExtensionProvider> extensionProvider,
      Provider<CarsPageIdentityProvider> pageIdentityProvider,
      Provider<PointOfSaleSource> pointOfSaleSourceProvider,
      Provider<CarSearchResultsSharedViewModel> carSearchResultsSharedViewModelProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userStateManagerProvider = userStateManagerProvider;
    this.deviceUserAgentIdProvider = deviceUserAgentIdProvider;
    this.carApiUseCaseProvider = carApiUseCaseProvider;
    this.carsTrackingProvider = carsTrackingProvider;
    this.extensionProvider = extensionProvider;
    this.pageIdentityProvider = pageIdentityProvider;
    this.pointOfSaleSourceProvider = pointOfSaleSourceProvider;
    this.carSearchResultsSharedViewModelProvider = carSearchResultsSharedViewModelProvider;
  }

  @Override
  public CarFeedBackDialogViewModel get() {
    // Each call resolves all nine providers once, left to right in constructor-argument order, and
    // builds a new view model. Whether the dependencies themselves are fresh or shared is decided
    // by how each provider is bound, not by this factory.
    return newInstance(savedStateHandleProvider.get(), userStateManagerProvider.get(), deviceUserAgentIdProvider.get(), carApiUseCaseProvider.get(), carsTrackingProvider.get(), extensionProvider.get(), pageIdentityProvider.get(), pointOfSaleSourceProvider.get(), carSearchResultsSharedViewModelProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns a new factory on every call, so two calls
   * with the same providers give two distinct factory objects.
   */
  public static CarFeedBackDialogViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserState> userStateManagerProvider,
      Provider<DeviceUserAgentIdProvider> deviceUserAgentIdProvider,
      Provider<CarApiUseCase> carApiUseCaseProvider, Provider<CarsTracking> carsTrackingProvider,
      Provider<ExtensionProvider> extensionProvider,
      Provider<CarsPageIdentityProvider> pageIdentityProvider,
      Provider<PointOfSaleSource> pointOfSaleSourceProvider,
      Provider<CarSearchResultsSharedViewModel> carSearchResultsSharedViewModelProvider) {
    return new CarFeedBackDialogViewModel_Factory(savedStateHandleProvider, userStateManagerProvider, deviceUserAgentIdProvider, carApiUseCaseProvider, carsTrackingProvider, extensionProvider, pageIdentityProvider, pointOfSaleSourceProvider, carSearchResultsSharedViewModelProvider);
  }

  /**
   * get() routes through here, so if the view model constructor changes, this parameter list and
   * the argument list in get() must both change with it, in the same order.
   */
  public static CarFeedBackDialogViewModel newInstance(SavedStateHandle savedStateHandle,
      UserState userStateManager, DeviceUserAgentIdProvider deviceUserAgentIdProvider,
      CarApiUseCase carApiUseCase, CarsTracking carsTracking, ExtensionProvider extensionProvider,
      CarsPageIdentityProvider pageIdentityProvider, PointOfSaleSource pointOfSaleSource,
      CarSearchResultsSharedViewModel carSearchResultsSharedViewModel) {
    return new CarFeedBackDialogViewModel(savedStateHandle, userStateManager, deviceUserAgentIdProvider, carApiUseCase, carsTracking, extensionProvider, pageIdentityProvider, pointOfSaleSource, carSearchResultsSharedViewModel);
  }
}
