package com.norbevia.android.modules.common.navigation.drawer;

/**
 * The navigation drawer of a screen: the entry the screen shows as current and the kind of
 * device ("phone" or "tablet") whose menu it offers.
 */
public class NavigationDrawer {

    private final DrawerSection section;
    private String deviceType;

    public NavigationDrawer(DrawerSection section, String deviceType) {
        this.section = section;
        this.deviceType = deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
