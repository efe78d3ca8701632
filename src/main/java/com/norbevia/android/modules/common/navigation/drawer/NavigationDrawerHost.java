package com.norbevia.android.modules.common.navigation.drawer;

/**
 * A screen that holds the navigation drawer.
 */
public interface NavigationDrawerHost {

    NavigationDrawer getNavigationDrawer();

    /**
     * The drawer entry of this screen, shown as the current one.
     */
    DrawerSection getDrawerSection();
}
