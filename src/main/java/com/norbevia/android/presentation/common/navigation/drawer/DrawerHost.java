package com.norbevia.android.presentation.common.navigation.drawer;

/**
 * A screen with a navigation drawer, which its DrawerPresenter builds from the screen's layout.
 * The screens name the drawer's state getDrawerState, getNavigationDrawer or getDrawer; a screen
 * overrides one of them and the others answer the same.
 */
public interface DrawerHost {

    default DrawerState getDrawerState() {
        return getNavigationDrawer();
    }

    default DrawerState getNavigationDrawer() {
        return getDrawer();
    }

    default DrawerState getDrawer() {
        return null;
    }
}
