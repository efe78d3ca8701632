package com.norbevia.android.modules.common.navigation.drawer;

/**
 * What a drawer screen hears from its drawer: its presenter is ready (the user signed in or out
 * there), and its data was refreshed.
 */
public interface DrawerLifecycle {

    void onPresenterReady();

    void onDataRefreshed();
}
