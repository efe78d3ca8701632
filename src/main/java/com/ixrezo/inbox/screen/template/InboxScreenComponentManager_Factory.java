/*
 * Builds InboxScreenComponentManager from a provider of a map from String keys to InboxComponent
 * values. get resolves the map at call time and passes it to newInstance, which calls the
 * constructor. Each call therefore yields a new manager built around whatever map the provider
 * returns at that moment.
 */
package com.ixrezo.inbox.screen.template;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InboxScreenComponentManager_Factory implements Factory<InboxScreenComponentManager> {
  private final Provider<Map<String, InboxComponent>> componentMapProvider;

  private InboxScreenComponentManager_Factory(
      Provider<Map<String, InboxComponent>> componentMapProvider) {
    // Only stored here, so the map is not resolved until get runs.
    this.componentMapProvider = componentMapProvider;
  }

  @Override
  public InboxScreenComponentManager get() {
    return newInstance(componentMapProvider.get());
  }

  public static InboxScreenComponentManager_Factory create(
      Provider<Map<String, InboxComponent>> componentMapProvider) {
    return new InboxScreenComponentManager_Factory(componentMapProvider);
  }

  public static InboxScreenComponentManager newInstance(
      Map<String, InboxComponent> componentMap) {
    return new InboxScreenComponentManager(componentMap);
  }
}
