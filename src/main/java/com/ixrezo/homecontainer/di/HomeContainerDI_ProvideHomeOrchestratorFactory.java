/*
 * Assembles a HomeOrchestrator from five inputs: an AncillaryRequest used as context input, a
 * CoroutineScope, a ProductFlavourFeatureConfig, a StateStore of TemplateState and a
 * TemplateComponentRegistry. The factory stores one provider for each, and every get() call asks
 * all five in declaration order. It passes the values to the static provideHomeOrchestrator, which
 * delegates to HomeContainerDI.INSTANCE and returns the result after Preconditions.e. A
 * HomeInputStore is built from a HomeOrchestrator in this package, and both data source factories
 * take that store, so these five inputs sit upstream of them.
 */
package com.ixrezo.homecontainer.di;

import com.eg.android.core.template.models.TemplateState;
import com.ixrezo.bookings.androidcommon.config.ProductFlavourFeatureConfig;
import com.ixrezo.homecontainer.container.HomeOrchestrator;

import e42.StateStore;

import rs0.AncillaryRequest;

import d42.CoroutineScope;

import v15.Factory;
import v15.Preconditions;
import v15.Provider;

import y42.TemplateComponentRegistry;

public final class HomeContainerDI_ProvideHomeOrchestratorFactory implements Factory<HomeOrchestrator> {
  /**
   * The field is named for a context input but holds a provider of AncillaryRequest. Its value
   * feeds the first parameter, contextInput.
   */
  private final Provider<AncillaryRequest> contextInputProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<ProductFlavourFeatureConfig> productFlavourFeatureConfigProvider;

  private final Provider<StateStore<TemplateState>> templateStateHolderProvider;

  private final Provider<TemplateComponentRegistry> templateComponentRegistryProvider;

  private HomeContainerDI_ProvideHomeOrchestratorFactory(
      Provider<AncillaryRequest> contextInputProvider, Provider<CoroutineScope> scopeProvider,
      Provider<ProductFlavourFeatureConfig> productFlavourFeatureConfigProvider,
      Provider<StateStore<TemplateState>> templateStateHolderProvider,
      Provider<TemplateComponentRegistry> templateComponentRegistryProvider) {
    this.contextInputProvider = contextInputProvider;
    this.scopeProvider = scopeProvider;
    this.productFlavourFeatureConfigProvider = productFlavourFeatureConfigProvider;
    this.templateStateHolderProvider = templateStateHolderProvider;
    this.templateComponentRegistryProvider = templateComponentRegistryProvider;
  }

  @Override
  public HomeOrchestrator get() {
    // Each get() call triggers five provider lookups. Any provider that builds a fresh object does
    // so every time an orchestrator is requested.
    return provideHomeOrchestrator(contextInputProvider.get(), scopeProvider.get(), productFlavourFeatureConfigProvider.get(), templateStateHolderProvider.get(), templateComponentRegistryProvider.get());
  }

  public static HomeContainerDI_ProvideHomeOrchestratorFactory create(
      Provider<AncillaryRequest> contextInputProvider, Provider<CoroutineScope> scopeProvider,
      Provider<ProductFlavourFeatureConfig> productFlavourFeatureConfigProvider,
      Provider<StateStore<TemplateState>> templateStateHolderProvider,
      Provider<TemplateComponentRegistry> templateComponentRegistryProvider) {
    return new HomeContainerDI_ProvideHomeOrchestratorFactory(contextInputProvider, scopeProvider, productFlavourFeatureConfigProvider, templateStateHolderProvider, templateComponentRegistryProvider);
  }

  public static HomeOrchestrator provideHomeOrchestrator(AncillaryRequest contextInput,
      CoroutineScope scope, ProductFlavourFeatureConfig productFlavourFeatureConfig,
      StateStore<TemplateState> templateStateHolder,
      TemplateComponentRegistry templateComponentRegistry) {
    return Preconditions.e(HomeContainerDI.INSTANCE.provideHomeOrchestrator(contextInput, scope, productFlavourFeatureConfig, templateStateHolder, templateComponentRegistry));
  }
}
