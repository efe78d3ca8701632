/*
 * Stateless factory for InboxChatListComponent. create always returns one shared factory, while
 * get and newInstance build a new component on every call.
 */
package com.ixrezo.inbox.screen.presentation.components;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InboxChatListComponent_Factory implements Factory<InboxChatListComponent> {
  @Override
  public InboxChatListComponent get() {
    return newInstance();
  }

  public static InboxChatListComponent_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InboxChatListComponent newInstance() {
    return new InboxChatListComponent();
  }

  // The holder defers creating the shared factory until create first touches it.
  public static final class InstanceHolder {
    static final InboxChatListComponent_Factory INSTANCE = new InboxChatListComponent_Factory();

    private InstanceHolder() {}
  }
}
