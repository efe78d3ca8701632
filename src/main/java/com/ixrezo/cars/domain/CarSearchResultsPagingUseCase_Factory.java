/*
 * Creates CarSearchResultsPagingUseCase from a single CarsSearchRepository provider. get()
 * resolves that provider and hands the repository to newInstance(), which calls the constructor
 * directly, and create() wraps a provider in a new factory.
 */
package com.ixrezo.cars.domain;

import dagger.internal.Factory;

import com.ixrezo.cars.network.search.CarsSearchRepository;

import javax.inject.Provider;

public final class CarSearchResultsPagingUseCase_Factory implements Factory<CarSearchResultsPagingUseCase> {
  private final Provider<CarsSearchRepository> carsSearchRepositoryProvider;

  public CarSearchResultsPagingUseCase_Factory(
      Provider<CarsSearchRepository> carsSearchRepositoryProvider) {
    this.carsSearchRepositoryProvider = carsSearchRepositoryProvider;
  }

  @Override
  public CarSearchResultsPagingUseCase get() {
    // Every get() builds a new use case; only whether the repository is reused depends on how its
    // provider is bound.
    return newInstance(carsSearchRepositoryProvider.get());
  }

  public static CarSearchResultsPagingUseCase_Factory create(
      Provider<CarsSearchRepository> carsSearchRepositoryProvider) {
    return new CarSearchResultsPagingUseCase_Factory(carsSearchRepositoryProvider);
  }

  public static CarSearchResultsPagingUseCase newInstance(
      CarsSearchRepository carsSearchRepository) {
    return new CarSearchResultsPagingUseCase(carsSearchRepository);
  }
}
