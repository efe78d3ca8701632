package com.eg.universal_login.ui.screen

import actions.IdentityAction
import navigation.NavigationViewModel

/**
 * The view model of an identity (sign-in) screen: told the screen's actions and its view's
 * lifecycle, and given the flow's shared state, initial data and navigation once made.
 */
interface IdentityViewModel {
    fun onAction(action: IdentityAction)

    fun onStart()

    fun onStop()

    fun onDestroy()

    fun setSharedState(sharedState: MutableMap<String, Any?>)

    fun setInitialData(initialData: Map<String, Any?>)

    fun setNavigationViewModel(navigationViewModel: NavigationViewModel)
}
