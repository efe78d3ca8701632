package com.norbevia.android.presentation.common.navigation.drawer;

/**
 * A screen whose drawer marks the item of the screen the user is on; the drawer compares ids with
 * equals, so the id is never null. A screen that is no drawer item answers "".
 */
public interface DrawerNavigationListener {

    default String getSelectedDrawerItemId() {
        return "";
    }
}
