/*
 * Builds HomeContainer objects from twelve providers in two phases. get first resolves nine
 * dependencies, the repository, component store, composer store, container and template state
 * stores, registry, intent dispatcher, the set of state collectors and the input store, and passes
 * them to the constructor through newInstance. It then resolves lifecycle events, analytics and
 * scope and sets them on the finished object through ContainerInjector. That second phase mirrors
 * the three calls in HomeContainer_MembersInjector, so both need the same change when an injected
 * member is added or removed.
 */
package com.ixrezo.homecontainer.container;

import composer.ComponentComposerStore;

import com.eg.android.core.template.models.TemplateState;

import state.StateStore;

import containerstate.ContainerState;
import containerstate.StateCollector;

import component.ComponentRepository;
import component.ComponentsStore;

import java.util.Set;

import dispatch.ContainerInjector;
import dispatch.IntentDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import registry.TemplateComponentRegistry;

import scope.ContainerScope;
import analytics.AnalyticsProvider;
import lifecycle.LifecycleEventProvider;

public final class HomeContainer_Factory implements Factory<HomeContainer> {
  private final Provider<ComponentRepository> componentRepositoryProvider;

  private final Provider<ComponentsStore> componentsStoreProvider;

  private final Provider<ComponentComposerStore> componentComposerStoreProvider;

  private final Provider<StateStore<ContainerState>> stateHolderProvider;

  private final Provider<StateStore<TemplateState>> templateStateProvider;

  private final Provider<TemplateComponentRegistry> componentRegistryProvider;

  private final Provider<IntentDispatcher> intentDispatcherProvider;

  /**
   * The whole set of StateCollector instances arrives as one value; the factory passes it on
   * without looking inside, so an empty set reaches the constructor unchanged.
   */
  private final Provider<Set<StateCollector<?>>> stateObserversProvider;

  private final Provider<HomeInputStore> inputStoreProvider;

  private final Provider<LifecycleEventProvider> lifecycleEventProvider;

  private final Provider<AnalyticsProvider> analyticsProvider;

  private final Provider<ContainerScope> scopeProvider;

  private HomeContainer_Factory(Provider<ComponentRepository> componentRepositoryProvider,
      Provider<ComponentsStore> componentsStoreProvider,
      Provider<ComponentComposerStore> componentComposerStoreProvider,
      Provider<StateStore<ContainerState>> stateHolderProvider,
      Provider<StateStore<TemplateState>> templateStateProvider,
      Provider<TemplateComponentRegistry> componentRegistryProvider,
      Provider<IntentDispatcher> intentDispatcherProvider,
      Provider<Set<StateCollector<?>>> stateObserversProvider,
      Provider<HomeInputStore> inputStoreProvider,
      Provider<LifecycleEventProvider> lifecycleEventProvider,
      Provider<AnalyticsProvider> analyticsProvider, Provider<ContainerScope> scopeProvider) {
    this.componentRepositoryProvider = componentRepositoryProvider;
    this.componentsStoreProvider = componentsStoreProvider;
    this.componentComposerStoreProvider = componentComposerStoreProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.templateStateProvider = templateStateProvider;
    this.componentRegistryProvider = componentRegistryProvider;
    this.intentDispatcherProvider = intentDispatcherProvider;
    this.stateObserversProvider = stateObserversProvider;
    this.inputStoreProvider = inputStoreProvider;
    this.lifecycleEventProvider = lifecycleEventProvider;
    this.analyticsProvider = analyticsProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public HomeContainer get() {
    // Only constructor arguments are resolved here; the three member values are fetched after
    // construction, so the HomeContainer constructor cannot rely on lifecycle, analytics or scope
    // being set yet.
    HomeContainer instance = newInstance(componentRepositoryProvider.get(), componentsStoreProvider.get(), componentComposerStoreProvider.get(), stateHolderProvider.get(), templateStateProvider.get(), componentRegistryProvider.get(), intentDispatcherProvider.get(), stateObserversProvider.get(), inputStoreProvider.get());
    // The injections run in the order lifecycle, analytics, scope, the same order the members
    // injector uses, and the instance is returned only after all three have been applied.
    ContainerInjector.injectLifecycleEvent(instance, lifecycleEventProvider.get());
    ContainerInjector.injectAnalytics(instance, analyticsProvider.get());
    ContainerInjector.injectScope(instance, scopeProvider.get());
    return instance;
  }

  /**
   * Only stores the twelve providers; none of them is called until get.
   */
  public static HomeContainer_Factory create(
      Provider<ComponentRepository> componentRepositoryProvider,
      Provider<ComponentsStore> componentsStoreProvider,
      Provider<ComponentComposerStore> componentComposerStoreProvider,
      Provider<StateStore<ContainerState>> stateHolderProvider,
      Provider<StateStore<TemplateState>> templateStateProvider,
      Provider<TemplateComponentRegistry> componentRegistryProvider,
      Provider<IntentDispatcher> intentDispatcherProvider,
      Provider<Set<StateCollector<?>>> stateObserversProvider,
      Provider<HomeInputStore> inputStoreProvider,
      Provider<LifecycleEventProvider> lifecycleEventProvider,
      Provider<AnalyticsProvider> analyticsProvider, Provider<ContainerScope> scopeProvider) {
    return new HomeContainer_Factory(componentRepositoryProvider, componentsStoreProvider, componentComposerStoreProvider, stateHolderProvider, templateStateProvider, componentRegistryProvider, intentDispatcherProvider, stateObserversProvider, inputStoreProvider, lifecycleEventProvider, analyticsProvider, scopeProvider);
  }

  /**
   * Constructs a HomeContainer from already resolved values but leaves the lifecycle, analytics
   * and scope members unset; a caller using this directly must inject those itself, for example
   * through HomeContainer_MembersInjector.
   */
  public static HomeContainer newInstance(ComponentRepository componentRepository,
      ComponentsStore componentsStore, ComponentComposerStore componentComposerStore,
      StateStore<ContainerState> stateHolder, StateStore<TemplateState> templateState,
      TemplateComponentRegistry componentRegistry, IntentDispatcher intentDispatcher,
      Set<StateCollector<?>> stateObservers, HomeInputStore inputStore) {
    return new HomeContainer(componentRepository, componentsStore, componentComposerStore, stateHolder, templateState, componentRegistry, intentDispatcher, stateObservers, inputStore);
  }
}
