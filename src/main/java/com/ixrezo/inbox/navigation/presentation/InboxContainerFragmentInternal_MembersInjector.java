/*
 * Fills the two injected fields of InboxContainerFragmentInternal, the navigation router and the
 * app context, from their providers. injectMembers resolves both providers on each call and
 * assigns the values through the static helpers, router first. The helpers write the fields
 * directly, so those fields must be visible within this package and cannot be private.
 */
package com.ixrezo.inbox.navigation.presentation;

import com.ixrezo.inbox.navigation.component.InboxNavigationRouter;

import dagger.MembersInjector;

import app.card.actions.InboxAppContext;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InboxContainerFragmentInternal_MembersInjector implements MembersInjector<InboxContainerFragmentInternal> {
  // Stored unresolved; a value is fetched only when injectMembers runs on an instance.
  private final Provider<InboxNavigationRouter> inboxNavigationRouterProvider;

  private final Provider<InboxAppContext> inboxAppContextProvider;

  private InboxContainerFragmentInternal_MembersInjector(
      Provider<InboxNavigationRouter> inboxNavigationRouterProvider,
      Provider<InboxAppContext> inboxAppContextProvider) {
    this.inboxNavigationRouterProvider = inboxNavigationRouterProvider;
    this.inboxAppContextProvider = inboxAppContextProvider;
  }

  public static MembersInjector<InboxContainerFragmentInternal> create(
      Provider<InboxNavigationRouter> inboxNavigationRouterProvider,
      Provider<InboxAppContext> inboxAppContextProvider) {
    return new InboxContainerFragmentInternal_MembersInjector(inboxNavigationRouterProvider, inboxAppContextProvider);
  }

  @Override
  public void injectMembers(InboxContainerFragmentInternal instance) {
    injectInboxNavigationRouter(instance, inboxNavigationRouterProvider.get());
    injectInboxAppContext(instance, inboxAppContextProvider.get());
  }

  // Also lets a caller set just this field from a value already in hand, bypassing the provider.
  public static void injectInboxNavigationRouter(InboxContainerFragmentInternal instance,
      InboxNavigationRouter inboxNavigationRouter) {
    instance.inboxNavigationRouter = inboxNavigationRouter;
  }

  public static void injectInboxAppContext(InboxContainerFragmentInternal instance,
      InboxAppContext inboxAppContext) {
    instance.inboxAppContext = inboxAppContext;
  }
}
