/*
 * Creates LodgingPriceAlertsActionHandlerImpl objects from six stored sources covering permission
 * checks, user state, navigation, login-state changes and a CoroutineContext. create stores them
 * through the private constructor. Each get call reads one value from every source in order, and
 * newInstance passes those values to the handler's constructor unchanged.
 */
package com.ixrezo.bookings.lodging;

import com.ixrezo.bookings.androidcommon.permissions.PermissionsCheckProvider;
import com.ixrezo.bookings.androidcommon.permissions.PermissionsCheckSource;
import com.ixrezo.bookings.utils.navigation.INavUtilsWrapper;
import com.ixrezo.platformfeatures.user.IBaseUserStateManager;
import com.ixrezo.platformfeatures.user.UserLoginStateChangeListener;

import kotlin.coroutines.CoroutineContext;

import v15.c_2;
import v15.g_2;

public final class LodgingPriceAlertsActionHandlerImpl_Factory implements c_2<LodgingPriceAlertsActionHandlerImpl> {
  /**
   * Despite its name, this field is a source of PermissionsCheckProvider values, not a
   * PermissionsCheckProvider itself; get reads a value from it on each call.
   */
  private final g_2<PermissionsCheckProvider> permissionsCheckProvider;

  private final g_2<IBaseUserStateManager> userStateManagerProvider;

  private final g_2<INavUtilsWrapper> navUtilsProvider;

  /**
   * This is a dependency separate from permissionsCheckProvider above. Both are read on every get
   * call and reach the constructor as distinct arguments, first and fourth.
   */
  private final g_2<PermissionsCheckSource> permissionsCheckSourceProvider;

  private final g_2<UserLoginStateChangeListener> userLoginStateChangeListenerProvider;

  /**
   * Supplies a CoroutineContext, which is passed as the last constructor argument, named
   * dispatcher.
   */
  private final g_2<CoroutineContext> dispatcherProvider;

  private LodgingPriceAlertsActionHandlerImpl_Factory(
      g_2<PermissionsCheckProvider> permissionsCheckProvider,
      g_2<IBaseUserStateManager> userStateManagerProvider,
      g_2<INavUtilsWrapper> navUtilsProvider,
      g_2<PermissionsCheckSource> permissionsCheckSourceProvider,
      g_2<UserLoginStateChangeListener> userLoginStateChangeListenerProvider,
      g_2<CoroutineContext> dispatcherProvider) {
    this.permissionsCheckProvider = permissionsCheckProvider;
    this.userStateManagerProvider = userStateManagerProvider;
    this.navUtilsProvider = navUtilsProvider;
    this.permissionsCheckSourceProvider = permissionsCheckSourceProvider;
    this.userLoginStateChangeListenerProvider = userLoginStateChangeListenerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LodgingPriceAlertsActionHandlerImpl get() {
    // The argument order follows the constructor. Swapping the two permission sources would not
    // compile because their types differ.
    return newInstance(permissionsCheckProvider.get(), userStateManagerProvider.get(), navUtilsProvider.get(), permissionsCheckSourceProvider.get(), userLoginStateChangeListenerProvider.get(), dispatcherProvider.get());
  }

  public static LodgingPriceAlertsActionHandlerImpl_Factory create(
      g_2<PermissionsCheckProvider> permissionsCheckProvider,
      g_2<IBaseUserStateManager> userStateManagerProvider,
      g_2<INavUtilsWrapper> navUtilsProvider,
      g_2<PermissionsCheckSource> permissionsCheckSourceProvider,
      g_2<UserLoginStateChangeListener> userLoginStateChangeListenerProvider,
      g_2<CoroutineContext> dispatcherProvider) {
    return new LodgingPriceAlertsActionHandlerImpl_Factory(permissionsCheckProvider, userStateManagerProvider, navUtilsProvider, permissionsCheckSourceProvider, userLoginStateChangeListenerProvider, dispatcherProvider);
  }

  /**
   * Direct callers must pass the values in the same order that get uses; nothing is validated
   * here.
   */
  public static LodgingPriceAlertsActionHandlerImpl newInstance(
      PermissionsCheckProvider permissionsCheckProvider, IBaseUserStateManager userStateManager,
      INavUtilsWrapper navUtils, PermissionsCheckSource permissionsCheckSource,
      UserLoginStateChangeListener userLoginStateChangeListener, CoroutineContext dispatcher) {
    return new LodgingPriceAlertsActionHandlerImpl(permissionsCheckProvider, userStateManager, navUtils, permissionsCheckSource, userLoginStateChangeListener, dispatcher);
  }
}
