/*
 * Creates CarSearchResultsUseCase from a CarsSearchRepository and a CoroutineDispatcher. Each
 * comes from its own provider on every get() and is passed through newInstance() to the
 * constructor, and create() wraps the two providers in a new factory.
 */
package com.ixrezo.cars.domain;

import dagger.internal.Factory;

import com.ixrezo.cars.network.search.CarsSearchRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class CarSearchResultsUseCase_Factory implements Factory<CarSearchResultsUseCase> {
  private final Provider<CarsSearchRepository> carSearchRepositoryProvider;

  /**
   * Supplies the dispatcher that reaches the use case as ioCoroutineDispatcher; which dispatcher
   * that is depends only on how this provider is bound.
   */
  private final Provider<CoroutineDispatcher> ioCoroutineDispatcherProvider;

  public CarSearchResultsUseCase_Factory(
      Provider<CarsSearchRepository> carSearchRepositoryProvider,
      Provider<CoroutineDispatcher> ioCoroutineDispatcherProvider) {
    this.carSearchRepositoryProvider = carSearchRepositoryProvider;
    this.ioCoroutineDispatcherProvider = ioCoroutineDispatcherProvider;
  }

  @Override
  public CarSearchResultsUseCase get() {
    // The repository is resolved before the dispatcher, matching the parameter order of
    // newInstance().
    return newInstance(carSearchRepositoryProvider.get(), ioCoroutineDispatcherProvider.get());
  }

  public static CarSearchResultsUseCase_Factory create(
      Provider<CarsSearchRepository> carSearchRepositoryProvider,
      Provider<CoroutineDispatcher> ioCoroutineDispatcherProvider) {
    return new CarSearchResultsUseCase_Factory(carSearchRepositoryProvider, ioCoroutineDispatcherProvider);
  }

  public static CarSearchResultsUseCase newInstance(CarsSearchRepository carSearchRepository,
      CoroutineDispatcher ioCoroutineDispatcher) {
    return new CarSearchResultsUseCase(carSearchRepository, ioCoroutineDispatcher);
  }
}
