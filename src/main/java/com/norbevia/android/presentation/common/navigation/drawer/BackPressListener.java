package com.norbevia.android.presentation.common.navigation.drawer;

/**
 * A screen that hands its back presses to its DrawerPresenter: an open drawer closes first, and
 * only a back press with the drawer closed goes back.
 */
public interface BackPressListener {
}
