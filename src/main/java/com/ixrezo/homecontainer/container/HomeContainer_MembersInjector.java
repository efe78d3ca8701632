/*
 * Sets the lifecycle event provider, analytics provider and container scope on an existing
 * HomeContainer, each value resolved from its own provider at injection time and stored through
 * ContainerInjector. create only captures the three providers; injectMembers does the work and can
 * be run on any instance, including one built with HomeContainer_Factory.newInstance.
 */
package com.ixrezo.homecontainer.container;

import dagger.MembersInjector;

import dagger.internal.Provider;

import analytics.AnalyticsProvider;
import dispatch.ContainerInjector;
import scope.ContainerScope;
import lifecycle.LifecycleEventProvider;

public final class HomeContainer_MembersInjector implements MembersInjector<HomeContainer> {
  private final Provider<LifecycleEventProvider> lifecycleEventProvider;

  private final Provider<AnalyticsProvider> analyticsProvider;

  private final Provider<ContainerScope> scopeProvider;

  private HomeContainer_MembersInjector(Provider<LifecycleEventProvider> lifecycleEventProvider,
      Provider<AnalyticsProvider> analyticsProvider, Provider<ContainerScope> scopeProvider) {
    this.lifecycleEventProvider = lifecycleEventProvider;
    this.analyticsProvider = analyticsProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public void injectMembers(HomeContainer instance) {
    // Each call resolves fresh values from the providers, so injecting the same instance twice
    // calls the ContainerInjector setters again with newly resolved values.
    ContainerInjector.injectLifecycleEvent(instance, lifecycleEventProvider.get());
    ContainerInjector.injectAnalytics(instance, analyticsProvider.get());
    ContainerInjector.injectScope(instance, scopeProvider.get());
  }

  public static MembersInjector<HomeContainer> create(
      Provider<LifecycleEventProvider> lifecycleEventProvider,
      Provider<AnalyticsProvider> analyticsProvider, Provider<ContainerScope> scopeProvider) {
    return new HomeContainer_MembersInjector(lifecycleEventProvider, analyticsProvider, scopeProvider);
  }
}
