/*
 * Builds NavigateToAIAgentActionHandlerImpl objects for Dagger from four dependencies: the sign-in
 * navigation handler, the AI agent tracker, the login state change listener and the user state
 * manager. create stores the four providers in a factory. Each get reads one value from every
 * provider and passes them to newInstance, which calls the handler's constructor. The providers
 * are stored without being read, so whether two handlers share a dependency depends on how each
 * provider is scoped.
 */
package com.ixrezo.bookings.aiagent;

import com.ixrezo.account.user.IUserStateManager;
import com.ixrezo.bookings.storefront.signin.NavigateToSignInActionHandler;
import com.ixrezo.platformfeatures.user.UserLoginStateChangeListener;

import aiagent.AiAgentTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigateToAIAgentActionHandlerImpl_Factory implements Factory<NavigateToAIAgentActionHandlerImpl> {
  private final Provider<NavigateToSignInActionHandler> navigateToSignInActionHandlerProvider;

  private final Provider<AiAgentTracker> aiAgentTrackerProvider;

  private final Provider<UserLoginStateChangeListener> userLoginStateChangeListenerProvider;

  private final Provider<IUserStateManager> iUserStateManagerProvider;

  /**
   * Private, so callers must go through create. The providers are only stored here and are first
   * read inside get.
   */
  private NavigateToAIAgentActionHandlerImpl_Factory(
      Provider<NavigateToSignInActionHandler> navigateToSignInActionHandlerProvider,
      Provider<AiAgentTracker> aiAgentTrackerProvider,
      Provider<UserLoginStateChangeListener> userLoginStateChangeListenerProvider,
      Provider<IUserStateManager> iUserStateManagerProvider) {
    this.navigateToSignInActionHandlerProvider = navigateToSignInActionHandlerProvider;
    this.aiAgentTrackerProvider = aiAgentTrackerProvider;
    this.userLoginStateChangeListenerProvider = userLoginStateChangeListenerProvider;
    this.iUserStateManagerProvider = iUserStateManagerProvider;
  }

  public static NavigateToAIAgentActionHandlerImpl_Factory create(
      Provider<NavigateToSignInActionHandler> navigateToSignInActionHandlerProvider,
      Provider<AiAgentTracker> aiAgentTrackerProvider,
      Provider<UserLoginStateChangeListener> userLoginStateChangeListenerProvider,
      Provider<IUserStateManager> iUserStateManagerProvider) {
    return new NavigateToAIAgentActionHandlerImpl_Factory(navigateToSignInActionHandlerProvider, aiAgentTrackerProvider, userLoginStateChangeListenerProvider, iUserStateManagerProvider);
  }

  /**
   * Lets code that already holds the four dependencies build the handler without providers. The
   * argument order must match the handler's constructor.
   */
  public static NavigateToAIAgentActionHandlerImpl newInstance(
      NavigateToSignInActionHandler navigateToSignInActionHandler, AiAgentTracker aiAgentTracker,
      UserLoginStateChangeListener userLoginStateChangeListener, IUserStateManager iUserStateManager) {
    return new NavigateToAIAgentActionHandlerImpl(navigateToSignInActionHandler, aiAgentTracker, userLoginStateChangeListener, iUserStateManager);
  }

  @Override
  public NavigateToAIAgentActionHandlerImpl get() {
    // Reads all four providers in parameter order and returns a new handler on every call. Nothing
    // is cached, so two calls never return the same object.
    return newInstance(navigateToSignInActionHandlerProvider.get(), aiAgentTrackerProvider.get(), userLoginStateChangeListenerProvider.get(), iUserStateManagerProvider.get());
  }
}
