/*
 * Dependency-free factory for InboxDefaultComponent. create returns a single shared factory, and
 * each get call uses newInstance to construct a fresh component.
 */
package com.ixrezo.inbox.screen.presentation.components;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InboxDefaultComponent_Factory implements Factory<InboxDefaultComponent> {
  @Override
  public InboxDefaultComponent get() {
    return newInstance();
  }

  public static InboxDefaultComponent_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InboxDefaultComponent newInstance() {
    return new InboxDefaultComponent();
  }

  public static final class InstanceHolder {
    /**
     * Initialized once per class loader, when InstanceHolder is first loaded by create.
     */
    static final InboxDefaultComponent_Factory INSTANCE = new InboxDefaultComponent_Factory();

    private InstanceHolder() {}
  }
}
