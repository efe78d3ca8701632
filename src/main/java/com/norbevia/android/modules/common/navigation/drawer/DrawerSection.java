package com.norbevia.android.modules.common.navigation.drawer;

/**
 * The entries of the navigation drawer; a screen with a drawer names the one it shows.
 */
public enum DrawerSection {
    BOOKINGS, INFO, MESSAGES, REWARDS, SETTINGS, YOUR_REWARDS
}
