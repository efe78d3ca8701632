/*
 * Builds HomeOrchestrator objects from five dependencies: a context input, the container scope,
 * the template state store, the template component registry and the product flavour feature
 * config. get resolves each provider once per call, in constructor order, and passes the results
 * to newInstance, which calls the constructor; create only stores the providers. Unlike
 * HomeContainer_Factory there is no second injection step, so everything the orchestrator receives
 * comes through its constructor.
 */
package com.ixrezo.homecontainer.container;

import com.eg.android.core.template.models.TemplateState;
import com.ixrezo.bookings.androidcommon.config.ProductFlavourFeatureConfig;

import state.StateStore;

import input.ContextInput;

import dagger.internal.Factory;
import dagger.internal.Provider;

import registry.TemplateComponentRegistry;

import scope.ContainerScope;

public final class HomeOrchestrator_Factory implements Factory<HomeOrchestrator> {
  private final Provider<ContextInput> contextInputProvider;

  private final Provider<ContainerScope> scopeProvider;

  /**
   * Same StateStore<TemplateState> type as the template state provider in HomeContainer_Factory,
   * so both resolve the same binding; whether they share one object depends on how that binding is
   * scoped.
   */
  private final Provider<StateStore<TemplateState>> templateStateHolderProvider;

  private final Provider<TemplateComponentRegistry> templateComponentRegistryProvider;

  private final Provider<ProductFlavourFeatureConfig> productFlavourFeatureConfigProvider;

  private HomeOrchestrator_Factory(Provider<ContextInput> contextInputProvider,
      Provider<ContainerScope> scopeProvider,
      Provider<StateStore<TemplateState>> templateStateHolderProvider,
      Provider<TemplateComponentRegistry> templateComponentRegistryProvider,
      Provider<ProductFlavourFeatureConfig> productFlavourFeatureConfigProvider) {
    this.contextInputProvider = contextInputProvider;
    this.scopeProvider = scopeProvider;
    this.templateStateHolderProvider = templateStateHolderProvider;
    this.templateComponentRegistryProvider = templateComponentRegistryProvider;
    this.productFlavourFeatureConfigProvider = productFlavourFeatureConfigProvider;
  }

  @Override
  public HomeOrchestrator get() {
    // A failure in any provider propagates out of get and no orchestrator is built; providers
    // listed after the failing one are not called, since Java evaluates arguments left to right.
    return newInstance(contextInputProvider.get(), scopeProvider.get(), templateStateHolderProvider.get(), templateComponentRegistryProvider.get(), productFlavourFeatureConfigProvider.get());
  }

  public static HomeOrchestrator_Factory create(
      Provider<ContextInput> contextInputProvider, Provider<ContainerScope> scopeProvider,
      Provider<StateStore<TemplateState>> templateStateHolderProvider,
      Provider<TemplateComponentRegistry> templateComponentRegistryProvider,
      Provider<ProductFlavourFeatureConfig> productFlavourFeatureConfigProvider) {
    return new HomeOrchestrator_Factory(contextInputProvider, scopeProvider, templateStateHolderProvider, templateComponentRegistryProvider, productFlavourFeatureConfigProvider);
  }

  public static HomeOrchestrator newInstance(ContextInput contextInput, ContainerScope scope,
      StateStore<TemplateState> templateStateHolder,
      TemplateComponentRegistry templateComponentRegistry,
      ProductFlavourFeatureConfig productFlavourFeatureConfig) {
    return new HomeOrchestrator(contextInput, scope, templateStateHolder, templateComponentRegistry, productFlavourFeatureConfig);
  }
}
