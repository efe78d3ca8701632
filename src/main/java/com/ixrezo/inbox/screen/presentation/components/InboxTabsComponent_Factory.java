/*
 * Factory for InboxTabsComponent with no inputs. create hands out one shared factory held in
 * InstanceHolder, and get makes a new component on each call through newInstance.
 */
package com.ixrezo.inbox.screen.presentation.components;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InboxTabsComponent_Factory implements Factory<InboxTabsComponent> {
  @Override
  public InboxTabsComponent get() {
    return newInstance();
  }

  // Allocates nothing, so repeated calls return the same object.
  public static InboxTabsComponent_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InboxTabsComponent newInstance() {
    return new InboxTabsComponent();
  }

  public static final class InstanceHolder {
    static final InboxTabsComponent_Factory INSTANCE = new InboxTabsComponent_Factory();

    private InstanceHolder() {}
  }
}
